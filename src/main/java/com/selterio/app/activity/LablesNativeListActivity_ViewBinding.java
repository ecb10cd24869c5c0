/*
 * Connects LablesNativeListActivity to its layout: it looks up five views by id and assigns them
 * to the activity's annotated fields, and routes clicks on the select-all, delete and upload
 * containers to onViewClicked. Every lookup is required, so a missing id fails while the binding
 * is constructed. unbind clears the fields and detaches the click listeners, and may run only
 * once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class LablesNativeListActivity_ViewBinding implements Unbinder {
  private LablesNativeListActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view7f08026a;

  private View view7f080223;

  private View view7f080271;

  public LablesNativeListActivity_ViewBinding(LablesNativeListActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LablesNativeListActivity_ViewBinding(final LablesNativeListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.bottomManage = Utils.findRequiredViewAsType(source, R.id.rl_bottom_manage, "field 'bottomManage'", RelativeLayout.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    view7f08026a = view;
    // The debouncing listener ignores further clicks until the previous one's handling has been
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_all, "method 'onViewClicked'");
    view7f080223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'onViewClicked'");
    view7f080271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LablesNativeListActivity target = this.target;
    // target is nulled before the fields are cleared, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.bottomManage = null;
    target.ivSelectIcon = null;
    target.tvSelectTitle = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // click handlers.
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
    view7f080223.setOnClickListener(null);
    view7f080223 = null;
    view7f080271.setOnClickListener(null);
    view7f080271 = null;
  }
}
