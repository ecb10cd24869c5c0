/*
 * Connects SearchPersonActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields and wires the two clickable views to onViewClicked. It keeps those two
 * views so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

/**
 * Binds SearchPersonActivity's eight view fields; the search text and the invite button reach
 * onViewClicked(View).
 */
public class SearchPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchPersonActivity target;

  private View tvSearchView;

  private View btnInviteView;

  public SearchPersonActivity_ViewBinding(SearchPersonActivity target) {
    // Without an explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPersonActivity_ViewBinding(final SearchPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap does not search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPersonActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llResult = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvUserId = null;
    target.btnInvite = null;

    // The listeners hold the activity, so they are detached from the views as well.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
