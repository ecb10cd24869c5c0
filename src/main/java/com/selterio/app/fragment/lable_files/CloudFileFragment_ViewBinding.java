/*
 * Binds the cloud-folder fragment's views to its fields by id. The select-all and delete-all
 * buttons get debouncing listeners that both call `target.onViewClicked`. The remaining five views
 * are only looked up and cast. `unbind` nulls every bound field and removes both listeners.
 */
package com.selterio.app.fragment.lable_files;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.selterio.app.R;

public class CloudFileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which makes a second `unbind` throw.
   */
  private CloudFileFragment target;

  /**
   * Kept so the select-all listener can be removed in `unbind`; the next field plays the same role
   * for delete-all.
   */
  private View view7f08026a;

  private View view7f080223;

  /**
   * Every view listed here must exist in `source` with the stated class, or the constructor throws
   * with the quoted field name.
   */
  public CloudFileFragment_ViewBinding(final CloudFileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    view7f08026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_all, "field 'llDeleteAll' and method 'onViewClicked'");
    target.llDeleteAll = Utils.castView(view, R.id.ll_delete_all, "field 'llDeleteAll'", LinearLayout.class);
    view7f080223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and cast; no listener is attached, so `unbind` just nulls
    // their fields.
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.bottomManage = Utils.findRequiredViewAsType(source, R.id.rl_bottom_manage, "field 'bottomManage'", RelativeLayout.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    CloudFileFragment target = this.target;
    // Fails fast on a repeated call, before any field gets touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectAll = null;
    target.llDeleteAll = null;
    target.ivSelectIcon = null;
    target.tvSelectTitle = null;
    target.listview = null;
    target.bottomManage = null;
    target.XRefreshView = null;

    // The listeners capture `target`, so they are removed before the stored views are dropped.
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
    view7f080223.setOnClickListener(null);
    view7f080223 = null;
  }
}
