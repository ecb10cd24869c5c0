/*
 * Connects ModifyPwdActivity's fields to its layout views and routes both buttons' clicks to its
 * onViewClicked. The constructor looks up each view by id and sets debouncing click listeners on
 * the code button and the commit view. unbind clears the fields and listeners once, and a second
 * call throws.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View btnVcodeView;

  /**
   * The commit view has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View tvCommitModifyView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    btnVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    // This view is bound for its click alone, so it is found but never cast or assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_commit_modify, "method 'onViewClicked'");
    tvCommitModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etVcode = null;
    target.btnVcode = null;
    target.etPhoneNumber = null;
    target.etNewPwd = null;
    target.loadView = null;

    btnVcodeView.setOnClickListener(null);
    btnVcodeView = null;
    tvCommitModifyView.setOnClickListener(null);
    tvCommitModifyView = null;
  }
}
