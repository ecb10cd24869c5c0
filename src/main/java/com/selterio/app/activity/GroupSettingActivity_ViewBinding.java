/*
 * Binds the four views of a GroupSettingActivity layout to the activity's fields and sends clicks
 * on three of them to onViewClicked through ButterKnife's debouncing listeners. It keeps
 * references to the clickable views so that unbind can remove their listeners after the activity's
 * fields are nulled. unbind works only once; a second call throws IllegalStateException.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  private GroupSettingActivity target;

  /**
   * Held separately because unbind nulls the activity's fields before it detaches these listeners.
   */
  private View tvRefreshTimeViewRef;
  private View switchViewViewRef;
  private View tvDismissGroupViewRef;

  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // Looks views up from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view = Utils.findRequiredView(source, R.id.tv_refresh_time, "field 'tvRefreshTime' and method 'onViewClicked'");
    target.tvRefreshTime = Utils.castView(view, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    tvRefreshTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch also gets a click listener, although onViewClicked does nothing for this id.
    view = Utils.findRequiredView(source, R.id.switchview, "field 'switchview' and method 'onViewClicked'");
    target.switchview = Utils.castView(view, R.id.switchview, "field 'switchview'", SwitchView.class);
    switchViewViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss_group, "field 'tvDismissGroup' and method 'onViewClicked'");
    target.tvDismissGroup = Utils.castView(view, R.id.tv_dismiss_group, "field 'tvDismissGroup'", TextView.class);
    tvDismissGroupViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSettingActivity target = this.target;
    // The target is cleared first, so any later call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvRefreshTime = null;
    target.switchview = null;
    target.tvDismissGroup = null;

    // Detaching listeners releases the anonymous listeners, which hold the activity as target.
    tvRefreshTimeViewRef.setOnClickListener(null);
    tvRefreshTimeViewRef = null;
    switchViewViewRef.setOnClickListener(null);
    switchViewViewRef = null;
    tvDismissGroupViewRef.setOnClickListener(null);
    tvDismissGroupViewRef = null;
  }
}
