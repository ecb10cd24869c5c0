/*
 * Connects the fragment's annotated fields and click method to the views of its layout, as
 * ButterKnife bindings do. The constructor looks up each required view, casts it to the field's
 * type and stores it on the target, and the two bottom-bar buttons also get debounced click
 * listeners that call onViewClicked. unbind reverses this by clearing the fields and the
 * listeners, and a second call throws.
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

public class NativeFileFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private NativeFileFragment target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View selectAllView;
  private View deleteAllView;

  public NativeFileFragment_ViewBinding(final NativeFileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    selectAllView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one already handled, so a
    // fast double tap runs select-all or delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_all, "field 'llDeleteAll' and method 'onViewClicked'");
    target.llDeleteAll = Utils.castView(view, R.id.ll_delete_all, "field 'llDeleteAll'", LinearLayout.class);
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.bottomManage = Utils.findRequiredViewAsType(source, R.id.rl_bottom_manage, "field 'bottomManage'", RelativeLayout.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    NativeFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectAll = null;
    target.llDeleteAll = null;
    target.ivSelectIcon = null;
    target.tvSelectTitle = null;
    target.listview = null;
    target.bottomManage = null;
    target.XRefreshView = null;

    // Removing the listeners drops their references to the target fragment.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
  }
}
