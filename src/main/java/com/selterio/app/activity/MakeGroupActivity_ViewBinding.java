/*
 * Binds the title bar, the view pager and the tab strip of a MakeGroupActivity layout to the
 * activity's fields, failing if any is missing or has the wrong type. None of these views gets a
 * click listener, so unbind only nulls the fields and can run just once.
 */
package com.selterio.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class MakeGroupActivity_ViewBinding implements Unbinder {
  private MakeGroupActivity target;

  public MakeGroupActivity_ViewBinding(MakeGroupActivity target) {
    // Defaults to the window's decor view as the root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public MakeGroupActivity_ViewBinding(MakeGroupActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MakeGroupActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.stlMain = null;
  }
}
