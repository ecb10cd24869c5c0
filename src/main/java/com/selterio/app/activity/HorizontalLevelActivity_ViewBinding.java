/*
 * Finds HorizontalLevelActivity's title bar, vial, bubble and angle text by id, writes them into
 * its fields, and clears all four on unbind.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

/**
 * Binds the title bar, the vial, its bubble and the angle text of HorizontalLevelActivity.
 */
public class HorizontalLevelActivity_ViewBinding implements Unbinder {
  private HorizontalLevelActivity target;

  public HorizontalLevelActivity_ViewBinding(HorizontalLevelActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public HorizontalLevelActivity_ViewBinding(HorizontalLevelActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.flLevel = Utils.findRequiredViewAsType(source, R.id.fl_level, "field 'flLevel'", FrameLayout.class);
    // vBubble is a plain View, so it is found with no type check or cast.
    target.vBubble = Utils.findRequiredView(source, R.id.v_bubble, "field 'vBubble'");
    target.tvAngle = Utils.findRequiredViewAsType(source, R.id.tv_angle, "field 'tvAngle'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalLevelActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all four view fields of the activity are null.
    target.titleBar = null;
    target.flLevel = null;
    target.vBubble = null;
    target.tvAngle = null;
  }
}
