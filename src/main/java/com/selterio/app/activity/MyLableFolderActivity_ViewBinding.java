/*
 * Binds MyLableFolderActivity's title bar, pager and tab strip from its layout, and nulls those
 * fields in unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the id is absent or the type does not match. A second unbind call throws.
 */
package com.selterio.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class MyLableFolderActivity_ViewBinding implements Unbinder {
  private MyLableFolderActivity target;

  @UiThread
  public MyLableFolderActivity_ViewBinding(MyLableFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLableFolderActivity_ViewBinding(MyLableFolderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field named viewPager is filled from the viewpager_sport id, so the layout must use that
    // id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_sport, "field 'viewPager'", ViewPager.class);
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLableFolderActivity target = this.target;
    // Guards against double unbinding, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.stlMain = null;
  }
}
