/*
 * Screen for linking a phone number to the signed-in account. On open it reads the stored user and
 * shows either the entry form (no mobile yet) or the bound number. The send-code button checks the
 * number, asks the presenter for a verification code and starts a countdown on the button. The
 * commit view sends the code, the number and the stored token to the presenter. bindSuccess
 * reports the result in a dialog and, on success, stores the returned user and switches to the
 * bound layout.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.User;
import com.selterio.app.bean.UserInfo;
import com.selterio.app.component.MyCountDownTimer;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.bind_phone.BindPhonePresenter;
import com.selterio.app.mvp.bind_phone.BindPhoneView;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.btn_vcode)
    Button btnVcode;
    @BindView(R.id.tv_commit_bind)
    TextView tvCommitBind;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.ll_no_bind)
    LinearLayout llNoBind;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ll_already_bind)
    LinearLayout llAlreadyBind;
    /**
     * Created once in init and cancelled and released in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    protected void initView() {
        init();
    }

    private void init() {


        // The null check keeps a second init call from replacing a timer that may already be
        // running.
        if (myCountDownTimer == null) {

            // Built with the send-code button, a span of 60 * 1000 = 60000 ms and a step of 1000
            // ms.
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60 * 1000, 1000);

        }
        // Reads the cached user saved under Global.USER; bindSuccess later overwrites that cache
        // after a successful bind.
        User users = (User) SPManager.getInstance(this).getObject(this, Global.USER);

        // With no cached user neither layout's visibility is touched, so both keep the state set
        // in the layout file.
        if (users != null) {
            String mobile = users.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                llNoBind.setVisibility(View.VISIBLE);
                llAlreadyBind.setVisibility(View.GONE);
            } else {
                llNoBind.setVisibility(View.GONE);
                llAlreadyBind.setVisibility(View.VISIBLE);
                tvPhoneNumber.setText(mobile);
            }
        }
    }

    @OnClick({R.id.btn_vcode, R.id.tv_commit_bind})
    public void onViewClicked(View view) {

        // Read and validated before the switch, even though only the send-code branch uses the
        // mobileNO check.
        String s = etPhoneNumber.getText().toString().trim();
        boolean mobileNO = Tools.isMobileNO(s);
        switch (view.getId()) {
            case R.id.btn_vcode:
                //判断手机号
                if (!mobileNO) {
                    ToastUtils.showShort(this, Global.phoneNumberWrong);
                    return;
                }

                presenter.getVcodeNumber(this, s);

                // The countdown starts right after the request is issued, without waiting for the
                // presenter's response.
                myCountDownTimer.start();
                break;
            case R.id.tv_commit_bind:

                String strVcode = etVcode.getText().toString().trim();

                // The commit branch only checks that both fields are non-empty; the number is not
                // run through Tools.isMobileNO here.
                if (TextUtils.isEmpty(s)) {

                    ToastUtils.showShort(this, "请输入手机号！");

                    return;

                }
                if (TextUtils.isEmpty(strVcode)) {

                    ToastUtils.showShort(this, "请输入验证码！");
                    return;

                }

                String token = UserUtils.getToken(this);

                presenter.bindPhone(strVcode, s, token);
                break;
        }
    }

    @Override
    public void bindSuccess(UserInfo userInfo) {
        // Status picks the dialog title and message; on failure the server's description text is
        // shown as the message.
        boolean status = userInfo.getStatus();
        String des = userInfo.getDes();
        new AlertDialog.Builder(this).setTitle(status ? "绑定成功!" : "绑定失败!")
                .setMessage(status ? "您以成功绑定手机号码!" : des)

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                }).create().show();

        // Layouts change only on success and only when the response carries a user object.
        if (status) {

            if (userInfo.getData() != null && userInfo.getData().getUser() != null) {

                User user = userInfo.getData().getUser();

                if (user != null) {
                    //保存个人基本信息
                    SPManager.getInstance(this).setObject(BindPhoneActivity.this, Global.USER, user);

                    // The shown number comes from the text the user typed, not from the server's
                    // user record.
                    user.setMobile(etPhoneNumber.getText().toString().trim());
                    tvPhoneNumber.setText(user.getMobile());
                    llNoBind.setVisibility(View.GONE);
                    llAlreadyBind.setVisibility(View.VISIBLE);
                }


            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown that may still be running and drops the timer so it no longer refers
        // to the button.
        if (myCountDownTimer != null) {

            myCountDownTimer.cancel();

            myCountDownTimer = null;

        }
    }
}
