/*
 * Connects a RigistActivity to its layout. The constructor finds each view by id under a root
 * view, casts it to the declared type and writes it into the activity's non-private fields. Seven
 * views also get a click listener that forwards to the activity's shared onViewClicked. This
 * object keeps references to those seven views so unbind can remove their listeners. unbind clears
 * every bound field and listener and may be called only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class RigistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private RigistActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View ivCloseClickView;

  private View btnVcodeClickView;

  private View btnRigistClickView;

  private View tvIp1ClickView;

  private View tvIp2ClickView;

  private View ivCodeClickView;

  private View rlEyesClickView;

  public RigistActivity_ViewBinding(RigistActivity target) {
    // Uses the window's decor view as the root, so ids are searched for across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RigistActivity_ViewBinding(final RigistActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is missing, so the layout must contain every listed
    // view; the message names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // Each listener forwards to the same onViewClicked, which dispatches on the view id; the
    // debouncing base class filters rapid repeat taps, such as a double tap on the SMS button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, which throws if the view
    // is missing or not an EditText.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    btnVcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_rigist, "field 'btnRigist' and method 'onViewClicked'");
    target.btnRigist = Utils.castView(view, R.id.btn_rigist, "field 'btnRigist'", Button.class);
    btnRigistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    tvIp1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip2, "field 'tvIp2' and method 'onViewClicked'");
    target.tvIp2 = Utils.castView(view, R.id.tv_ip2, "field 'tvIp2'", TextView.class);
    tvIp2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.ivPwdEyes = Utils.findRequiredViewAsType(source, R.id.iv_pwd_eyes, "field 'ivPwdEyes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_eyes, "field 'rlEyes' and method 'onViewClicked'");
    target.rlEyes = Utils.castView(view, R.id.rl_eyes, "field 'rlEyes'", RelativeLayout.class);
    rlEyesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rigist reads this checkbox for the agreement check, so it must exist in the layout even
    // though it has no click binding.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RigistActivity target = this.target;
    // Clearing this.target right after the check makes any later call find null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // use them.
    target.ivClose = null;
    target.etCount = null;
    target.etVcode = null;
    target.btnVcode = null;
    target.etPassword = null;
    target.btnRigist = null;
    target.tvIp1 = null;
    target.tvIp2 = null;
    target.etPictureCode = null;
    target.ivCode = null;
    target.ivPwdEyes = null;
    target.rlEyes = null;
    target.checkBox = null;

    // Each listener captures the activity, so removing them keeps a view that outlives the screen
    // from holding the activity.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    btnVcodeClickView.setOnClickListener(null);
    btnVcodeClickView = null;
    btnRigistClickView.setOnClickListener(null);
    btnRigistClickView = null;
    tvIp1ClickView.setOnClickListener(null);
    tvIp1ClickView = null;
    tvIp2ClickView.setOnClickListener(null);
    tvIp2ClickView = null;
    ivCodeClickView.setOnClickListener(null);
    ivCodeClickView = null;
    rlEyesClickView.setOnClickListener(null);
    rlEyesClickView = null;
  }
}
