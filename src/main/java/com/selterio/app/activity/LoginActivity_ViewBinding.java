/*
 * Binds LoginActivity's seven view fields by id. Four of them (close, code image, login button and
 * register text) get a debouncing click listener that passes the tapped view to onViewClicked.
 * Each of those four views is also kept in its own field, so unbind can remove its listener after
 * clearing the activity's fields.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

/**
 * Binds LoginActivity's seven view fields and wires four of them to onViewClicked(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listener from this exact view after target.ivClose has been
   * nulled.
   */
  private View ivCloseClickView;

  private View ivCodeClickView;

  private View btnLoginClickView;

  private View tvRigistClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, the window's decor view is the search root, so the layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView type-checks the view already found, so one lookup serves both the field and the
    // listener.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // DebouncingOnClickListener drops a click that comes before it has re-enabled after the
    // previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    // The three inputs have no listener, so each is found and cast in one call.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPictureCode = Utils.findRequiredViewAsType(source, R.id.et_picture_code, "field 'etPictureCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rigist, "field 'tvRigist' and method 'onViewClicked'");
    target.tvRigist = Utils.castView(view, R.id.tv_rigist, "field 'tvRigist'", TextView.class);
    tvRigistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etCount = null;
    target.etPassword = null;
    target.etPictureCode = null;
    target.ivCode = null;
    target.btnLogin = null;
    target.tvRigist = null;

    // The listeners are removed as well; otherwise a later tap would still reach onViewClicked,
    // whose fields are now null.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    ivCodeClickView.setOnClickListener(null);
    ivCodeClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvRigistClickView.setOnClickListener(null);
    tvRigistClickView = null;
  }
}
