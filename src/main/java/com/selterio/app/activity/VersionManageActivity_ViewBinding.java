/*
 * Binds VersionManageActivity's title bar, three text views, update row and loading view by id,
 * and wires a debounced click on rl_version_update to onViewClicked(View). unbind() clears all six
 * fields, removes that listener, and throws if it is called again.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;

public class VersionManageActivity_ViewBinding implements Unbinder {
  private VersionManageActivity target;

  /**
   * Kept apart from target.rlVersionUpdate so the listener can still be removed after that field
   * is nulled.
   */
  private View rlVersionUpdateView;

  public VersionManageActivity_ViewBinding(VersionManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionManageActivity_ViewBinding(final VersionManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The untyped view is cast into the activity's field and also kept for unbind(). A missing id,
    // or a view that is not a RelativeLayout, throws here.
    view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'rlVersionUpdate' and method 'onViewClicked'");
    target.rlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'rlVersionUpdate'", RelativeLayout.class);
    rlVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loadView must exist in the layout as well, because the activity's callbacks call
    // setVisibility on it without checking for null.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    VersionManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;
    target.tvNewVersion = null;
    target.tvTitle = null;
    target.rlVersionUpdate = null;
    target.loadView = null;

    rlVersionUpdateView.setOnClickListener(null);
    rlVersionUpdateView = null;
  }
}
