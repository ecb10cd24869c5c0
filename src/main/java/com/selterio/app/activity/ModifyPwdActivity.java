/*
 * Resets the account password using a phone number, a verification code and a new password.
 * Pressing the code button checks the phone format, asks the presenter to send a code and starts a
 * countdown on that button. Pressing the commit button checks that all three inputs are non-empty,
 * shows the loading view and hands them to the presenter. The outcome returns through
 * modifyPwdSuccess or showError, and both hide the loading view. onDestroy cancels the countdown.
 */
package com.selterio.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.MyCountDownTimer;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.modify_pwd.ModifyPwdPresenter;
import com.selterio.app.mvp.modify_pwd.ModifyPwdView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdView {

    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.btn_vcode)
    Button btnVcode;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Created once in init and set to null in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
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
    protected void initView() {
        init();
    }

    private void init() {
        // The null check means a repeat init call reuses the existing timer instead of making
        // another.
        if(myCountDownTimer == null){
            // The timer gets the code button, a 60000 ms span and a 1000 ms tick, which is 60
            // ticks.
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60000L,
                    1000L);
        }
    }

    @OnClick({R.id.btn_vcode, R.id.tv_commit_modify})
    public void onViewClicked(View view) {
        // The phone number is read and trimmed for both buttons, but the format check is applied
        // only before requesting a code; commit checks only that it is non-empty.
        String phone = etPhoneNumber.getText().toString().trim();
        boolean isPhoneNumber = Tools.isMobileNO(phone);
        switch (view.getId()) {
            case R.id.btn_vcode:
                if(!isPhoneNumber){
                    ToastUtils.showShort(this,Global.phoneNumberWrong);
                    return;
                }
                // The countdown starts as soon as the request is sent, not when it succeeds.
                presenter.getVcodeNumber(this,phone);
                myCountDownTimer.start();
                break;
            case R.id.tv_commit_modify:
                // The fields are checked in order (phone, code, password), and the first empty one
                // shows its toast and stops.
                String vcode = etVcode.getText().toString().trim();
                String newPwd = etNewPwd.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort(this,"请输入手机号！");
                    return;
                }
                if(TextUtils.isEmpty(vcode)){
                    ToastUtils.showShort(this,"请输入验证码！");
                    return;
                }
                if(TextUtils.isEmpty(newPwd)){
                    ToastUtils.showShort(this,"请输入新密码！");
                    return;
                }
                commit(phone,vcode,newPwd);
                break;
        }
    }

    private void commit(String phone, String vcode, String newPwd) {
        loadView.setVisibility(View.VISIBLE);
        // The new password is passed before the code, the reverse of commit's own parameter order;
        // the two trailing -1 values are passed as they stand.
        presenter.modityPwd(phone,newPwd,vcode,-1,-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button once the activity is gone.
        if(myCountDownTimer != null){
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }


    @Override
    public void modifyPwdSuccess(SimpleResponseResult result) {
        ToastUtils.showShort(this,result.getDes());
        // The loading view is hidden for any reply, and the screen closes only when the status is
        // true.
        loadView.setVisibility(View.INVISIBLE);
        if(result.getStatus()){
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        // The base class handles the message, and this override also hides the loading view so the
        // form can be used again.
        super.showError(msg);
        loadView.setVisibility(View.INVISIBLE);

    }
}
