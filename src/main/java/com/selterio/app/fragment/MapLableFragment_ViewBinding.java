/*
 * ButterKnife binding that finds the title bar, ViewPager and tab layout in the fragment's root
 * view and stores them in MapLableFragment's fields. No click listeners are attached. unbind nulls
 * the three fields and throws IllegalStateException if called a second time.
 */
package com.selterio.app.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class MapLableFragment_ViewBinding implements Unbinder {
  private MapLableFragment target;

  public MapLableFragment_ViewBinding(MapLableFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_sport, "field 'viewPager'", ViewPager.class);
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MapLableFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.stlMain = null;
  }
}
