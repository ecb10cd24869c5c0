/*
 * Shows two file lists, local and cloud, as tabs over a ViewPager, with the title bar's right
 * button toggling a manage mode on the current tab. Each tab keeps its own flag, which is pushed
 * to its fragment through setManageStatue and mirrored in the right-button label ("完成" while
 * managing, "管理" otherwise). Selecting a tab through the tab bar turns off manage mode on the
 * other tab and resets the label. The fragment fields are assigned in initView, and the
 * right-click handler dereferences them.
 */
package com.selterio.app.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.fragment.lable_files.CloudFileFragment;
import com.selterio.app.fragment.lable_files.NativeFileFragment;

import java.util.ArrayList;

public class MyLableFolderActivity extends BaseActivity{



    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.viewpager_sport)
    ViewPager viewPager;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;

    /**
     * Assigned while building the tab list in initView and null before that; kept so manage mode
     * can be switched without looking the fragment up in the pager.
     */
    private NativeFileFragment nativeFileFragment;
    private CloudFileFragment cloudFileFragment;

    /**
     * True while the local tab is in manage mode; the cloud flag below plays the same role for tab
     * 1.
     */
    private boolean statueNativeManage=false;
    private boolean statueCloudManage=false;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_files;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The label is chosen from the old flag before it is flipped. Example: on tab 0
                // with the flag false, a click sets "完成", flips the flag to true and sends true to
                // the local fragment; a second click goes back to "管理" and false.
                if(stlMain.getCurrentTab()==0){
                    if(statueNativeManage){
                        titleBar.setRightTitle("管理");
                    }else {
                        titleBar.setRightTitle("完成");
                    }
                    statueNativeManage=!statueNativeManage;
                    nativeFileFragment.setManageStatue(statueNativeManage);
                }else {
                    if(statueCloudManage){
                        titleBar.setRightTitle("管理");
                    }else {
                        titleBar.setRightTitle("完成");
                    }
                    statueCloudManage=!statueCloudManage;
                    cloudFileFragment.setManageStatue(statueCloudManage);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Order matters: index 0 must be the local fragment and index 1 the cloud one, to match
        // the titles array and the getCurrentTab checks in the click handler.
        fragments.add(nativeFileFragment=NativeFileFragment.getInstance());
        fragments.add(cloudFileFragment=CloudFileFragment.getInstance());
        String[] strings={"本地文件","云端文件"};
        stlMain.setViewPager(viewPager,strings,this,fragments);
        stlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Only the tab being left is reset, and only if it was managing, so the label goes
                // back to "管理" for the newly shown tab.
                if(i==0){
                    if(statueCloudManage){
                        statueCloudManage=false;
                        cloudFileFragment.setManageStatue(false);
                        titleBar.setRightTitle("管理");
                    }
                }else {
                    if(statueNativeManage){
                        statueNativeManage=false;
                        nativeFileFragment.setManageStatue(false);
                        titleBar.setRightTitle("管理");
                    }
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

    }

    @Override
    protected void onDestroy() {


    super.onDestroy();
    }

}
