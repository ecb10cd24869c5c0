package com.selterio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

/**
 * Binds BindPhoneActivity's views; the code button and the commit text both go to onViewClicked,
 * which switches on the view id.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Held only so unbind() can clear the listeners.
   */
  private View btnVcodeView;

  private View tvCommitBindView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Root is the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    btnVcodeView = view;
    // Debounced, so a rapid double tap gives one onViewClicked and one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_bind, "field 'tvCommitBind' and method 'onViewClicked'");
    target.tvCommitBind = Utils.castView(view, R.id.tv_commit_bind, "field 'tvCommitBind'", TextView.class);
    tvCommitBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.llNoBind = Utils.findRequiredViewAsType(source, R.id.ll_no_bind, "field 'llNoBind'", LinearLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.llAlreadyBind = Utils.findRequiredViewAsType(source, R.id.ll_already_bind, "field 'llAlreadyBind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etVcode = null;
    target.btnVcode = null;
    target.tvCommitBind = null;
    target.etPhoneNumber = null;
    target.llNoBind = null;
    target.tvPhoneNumber = null;
    target.llAlreadyBind = null;

    // Removing the listeners drops their captured reference to the activity.
    btnVcodeView.setOnClickListener(null);
    btnVcodeView = null;
    tvCommitBindView.setOnClickListener(null);
    tvCommitBindView = null;
  }
}
