/*
 * Manages the home screen fragments inside fl_main_content; each is a singleton looked up by its
 * Global name, which also serves as its tag. addFragment must run for a name before changeFragment
 * can show it, since changeFragment ignores fragments that are not added yet. The first fragment
 * added becomes visible and later ones start hidden, and a switch hides every other fragment in
 * that container.
 */
package com.selterio.app.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selterio.app.R;
import com.selterio.app.fragment.MapLableFragment;
import com.selterio.app.fragment.UserCenterFragment;
import com.selterio.app.fragment.online_fragment.OnlineMapFragment;
import com.selterio.app.global.Global;

/**
 * 首页三个 Fragment 的添加和切换，Fragment 以 Global 里的名字作 tag
 */
public class FragmentUtils {

    /**
     * 把 Fragment 加进首页容器：容器里还没有显示的 Fragment 时它显示，否则先隐藏
     */
    public static void addFragment(FragmentManager fragmentManager, String name) {
        Fragment fragment = getFragment(name);
        // Unknown names and fragments that are already added are skipped, so calling this twice
        // does not add a second copy.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        boolean hasShown = false;
        for (Fragment f : fragmentManager.getFragments()) {
            if (f.getId() == R.id.fl_main_content && !f.isHidden()) {
                hasShown = true;
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_main_content, fragment, name);
        if (hasShown) {
            transaction.hide(fragment);
        }
        // Committed immediately so isAdded is already true for a changeFragment that follows;
        // allowing state loss keeps it from throwing after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 显示名字对应的 Fragment，隐藏其它的
     */
    public static void changeFragment(FragmentManager fragmentManager, String name) {
        Fragment target = getFragment(name);
        if (target == null || !target.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            if (f != target && f.getId() == R.id.fl_main_content) {
                transaction.hide(f);
            }
        }
        transaction.show(target);
        // Unlike addFragment, this commit is queued, so the switch takes effect on a later pass of
        // the main thread.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 选中底部导航的第 position 个（会回调导航的选中监听）
     */
    public static void setSelectItem(AHBottomNavigation bottomNavigation, int position) {
        bottomNavigation.setCurrentItem(position);
    }

    /**
     * Only three names map to fragments; any other name yields null, which both callers above
     * treat as nothing to do.
     */
    private static Fragment getFragment(String name) {
        if (Global.firstFragment.equals(name)) {
            return OnlineMapFragment.getInstance();
        } else if (Global.thirdFragment.equals(name)) {
            return MapLableFragment.getInstance();
        } else if (Global.fourthFragment.equals(name)) {
            return UserCenterFragment.getInstance();
        }
        return null;
    }
}
