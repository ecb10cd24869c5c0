/*
 * A screen with a title bar over two ViewPager tabs, local files and cloud files, each backed by a
 * shared fragment instance. The title bar's left button asks the selected tab's fragment to create
 * a folder. The right button toggles that tab's manage mode and switches its label between "管理"
 * and "完成". Each tab keeps its own manage flag, and switching tabs turns off the manage mode of
 * the tab being left and resets the label. initView installs the title bar listener before
 * addContent assigns the two fragments; this works because the listener only reads them when a
 * button is clicked.
 */
package com.selterio.app.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.fragment.lable_files.CloudFileFragment;
import com.selterio.app.fragment.lable_files.NativeFileFragment;
import com.selterio.app.mvp.map_discovery.MapDiscoveryPresenter;

import java.util.ArrayList;

public class MapLableFragment extends BaseFragment {


    /**
     * Created when the class loads and returned by getInstance, so every caller gets the same
     * fragment.
     */
    public static MapLableFragment mapUseFragment = new MapLableFragment();
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.viewpager_sport)
    ViewPager viewPager;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;

    private NativeFileFragment nativeFileFragment;
    private CloudFileFragment cloudFileFragment;

    //当前本地文件夹的状态，true——管理模式
    private boolean statueNativeManage;
    //同上
    private boolean statueCloudManage;

    public MapLableFragment() {
    }

    public static MapLableFragment getInstance() {
        return mapUseFragment;
    }

    @Override
    protected MapDiscoveryPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mapuse;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        addListener();
        addContent();
    }

    private void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {// 新建
                // Tab 0 is the local fragment because addContent adds it first.
                if (stlMain.getCurrentTab() == 0)//nativefragment
                    nativeFileFragment.createFolder();
                else
                    cloudFileFragment.createFolder();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {//管理
                if (stlMain.getCurrentTab() == 0) {
                    // The label is chosen from the old flag before flipping it. From false it
                    // shows "完成" and the flag becomes true; pressing again shows "管理" and the flag
                    // returns to false.
                    if (statueNativeManage)
                        titleBar.setRightTitle("管理");
                    else
                        titleBar.setRightTitle("完成");
                    statueNativeManage = !statueNativeManage;
                    nativeFileFragment.setManageStatue(statueNativeManage);
                } else {
                    if (statueCloudManage)
                        titleBar.setRightTitle("管理");
                    else
                        titleBar.setRightTitle("完成");
                    statueCloudManage = !statueCloudManage;
                    cloudFileFragment.setManageStatue(statueCloudManage);
                }
            }
        });
    }

    private void addContent() {//viewpager
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // The fragments come from their own getInstance methods, and the click handlers in
        // addListener use these fields.
        nativeFileFragment = NativeFileFragment.getInstance();
        cloudFileFragment = CloudFileFragment.getInstance();
        mFragments.add(nativeFileFragment);
        mFragments.add(cloudFileFragment);
        String[] mTitles = {"本地文件", "云端文件"};
        // Titles pair with fragments by index, so the order here must match the order in
        // mFragments.
        stlMain.setViewPager(viewPager, mTitles, getActivity(), mFragments);
        stlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting tab 0 leaves the cloud tab, so its manage mode is switched off;
                // selecting tab 1 does the same for the local tab. This keeps the label in step
                // with the tab now shown.
                if (position == 0) {
                    if (statueCloudManage) {
                        statueCloudManage = false;
                        cloudFileFragment.setManageStatue(statueCloudManage);
                        titleBar.setRightTitle("管理");
                    }
                } else {
                    if (statueNativeManage) {
                        statueNativeManage = false;
                        nativeFileFragment.setManageStatue(statueNativeManage);
                        titleBar.setRightTitle("管理");
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
