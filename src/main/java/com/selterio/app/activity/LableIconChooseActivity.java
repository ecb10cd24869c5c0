/*
 * Shows a three-tab icon picker: three fragment instances are built in a fixed order, paired with
 * three tab titles, and handed together with the ViewPager to the SlidingTabLayout, which then
 * drives paging and tab highlighting. The title bar's left button closes the screen; its title and
 * right buttons do nothing.
 */
package com.selterio.app.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.fragment.lable_icon.CommonIconFragment;
import com.selterio.app.fragment.lable_icon.DefaultIconFragment;
import com.selterio.app.fragment.lable_icon.MostIconFragment;

import java.util.ArrayList;

/**
 * @功能描述 标签图标选择界面
 */
public class LableIconChooseActivity extends BaseActivity
{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;

    @Override
    protected BasePresenter createPresenter()
    {
        // Returns no presenter, so this screen holds none to call.
        return null;
    }

    @Override
    protected void addListener()
    {
        titleBar.setOnTitleBarListener(new OnTitleBarListener()
        {
            @Override
            public void onLeftClick(View v)
            {
                finish();
            }

            @Override
            public void onTitleClick(View v)
            {

            }

            @Override
            public void onRightClick(View v)
            {

            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_lable_icon_choose;
    }

    @Override
    protected void initView()
    {
        // Fragments are added in the same order as the titles below, because the tab layout pairs
        // them by position: the first title labels the first fragment, and so on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        DefaultIconFragment defaultIconFragment = new DefaultIconFragment();
        CommonIconFragment commonIconFragment = new CommonIconFragment();
        MostIconFragment mostIconFragment = new MostIconFragment();
        fragments.add(defaultIconFragment);
        fragments.add(commonIconFragment);
        fragments.add(mostIconFragment);
        String[] titles = new String[]
                {
                  "默认图标","常用图标","更多图标"
                };
        stlMain.setViewPager(viewPager, titles, this, fragments);
    }
}
