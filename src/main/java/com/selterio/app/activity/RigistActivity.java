/*
 * Drives the registration screen. It checks the phone number, SMS code, image code, password and
 * agreement checkbox, then passes them to the presenter together with the key of the last image
 * code. A new image code is requested on start and whenever the image is tapped; onVCodeSuccess
 * shows the picture and stores its key, and rigist later sends that key. A countdown tied to the
 * SMS button starts after each valid request and is cancelled in onDestroy. Other taps close the
 * screen, toggle password visibility or open one of two agreement pages.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.CodeModel;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.MyCountDownTimer;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.rigist.RigistPresenter;
import com.selterio.app.mvp.rigist.RigistView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;

/**
 * @describe 注册界面
 */
public class RigistActivity extends BaseActivity<RigistPresenter> implements RigistView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.btn_vcode)
    Button btnVcode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_rigist)
    Button btnRigist;
    @BindView(R.id.tv_ip1)
    TextView tvIp1;
    @BindView(R.id.tv_ip2)
    TextView tvIp2;
    @BindView(R.id.et_picture_code)
    EditText etPictureCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_pwd_eyes)
    ImageView ivPwdEyes;
    @BindView(R.id.rl_eyes)
    RelativeLayout rlEyes;
    /**
     * True while the password shows as plain text; it starts false, which matches the masking
     * applied in initView.
     */
    private boolean isPwdShow;
    /**
     * Created once in init and reused for every SMS request; onDestroy cancels it and sets it to
     * null.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Key returned with the current image code. It stays null until the first onVCodeSuccess and
     * is replaced each time a new image loads, so it matches the picture shown last.
     */
    private String codeKey;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @Override
    protected RigistPresenter createPresenter() {
        return new RigistPresenter(this);
    }

    @Override
    protected void initView() {
        init();
        // Requests the first image code as soon as the views exist, so the user has a picture to
        // read from.
        presenter.getCodeUrl(this);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void init() {
        // The null check keeps a single timer even if init runs more than once.
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60000, 1000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rigist;
    }

    @Override
    protected void addListener() {
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button background switches, blue for any text and gray when empty. The
                // button stays clickable either way, and the real checks happen in rigist.
                if (s.length() != 0) {
                    btnRigist.setBackgroundResource(R.drawable.radiu_blue_bg);
                } else {
                    btnRigist.setBackgroundResource(R.drawable.radiu_gray_bg_2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_close, R.id.btn_vcode, R.id.btn_rigist, R.id.tv_ip1, R.id.tv_ip2, R.id.iv_code, R.id.rl_eyes})
    public void onViewClicked(View view) {
        // Read and validated on every click, but only the SMS-code branch uses the result.
        String phone = etCount.getText().toString().trim();
        boolean mobileNo = Tools.isMobileNO(phone);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_vcode:
                if (!mobileNo) {
                    ToastUtils.showShort(this, Global.phoneNumberWrong);
                    return;
                }
                presenter.getVcodeNumber(this, phone);
                // The countdown starts as soon as the request is handed to the presenter, without
                // waiting for any reply.
                myCountDownTimer.start();
                break;
            case R.id.btn_rigist:
                rigist();
                break;
            case R.id.iv_code:
                presenter.getCodeUrl(this);
                break;
            case R.id.rl_eyes:
                // Flips between plain and masked text. In both branches the selection is set to
                // the text length, which keeps the cursor after the last character once the
                // transformation method changes.
                isPwdShow = !isPwdShow;
                if (isPwdShow) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_show);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_hide);
                }
                break;
            case R.id.tv_ip1:
                Intent intent1 = new Intent(this, AgreementActivity.class);
                // AgreementActivity gets type 1 here and type 2 for tv_ip2; what each value shows
                // is decided there.
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.tv_ip2:
                Intent intent2 = new Intent(this, AgreementActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
        }
    }

    private void rigist() {
        // The checks run in a fixed order (phone, SMS code, image code, password, agreement) and
        // stop at the first failure, so only one toast appears. For example, a valid phone with an
        // empty SMS code reports the code error even if the password is also invalid.
        boolean isSelect = checkBox.isChecked();
        String count = etCount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        String vCode = etVcode.getText().toString().trim();
        String imgCode = etPictureCode.getText().toString().trim();
        boolean isCount = Tools.isMobileNO(count);
        boolean isPwd = Tools.isPasswordStr(pwd);
        if (!isCount) {
            ToastUtils.showShort(this, Global.phoneNumberWrong);
            return;
        }
        if (TextUtils.isEmpty(vCode)) {
            ToastUtils.showShort(this, Global.codeWrong);
            return;
        }
        if (TextUtils.isEmpty(imgCode)) {
            ToastUtils.showShort(this, Global.codeEmpty);
            return;
        }
        if (!isPwd) {
            ToastUtils.showShort(this, Global.passwordWrong);
            return;
        }
        if (!isSelect) {
            // Fixed prompt asking the user to tick the agreement box.
            ToastUtils.showShort(this, "请勾选同意用户协议和隐私政策");
            return;
        }
        // codeKey pairs the typed image code with the picture it was read from; if no image has
        // loaded yet, it is still null here.
        presenter.rigist(count, pwd, vCode, imgCode, codeKey);
    }


    @Override
    public void onVCodeSuccess(CodeModel codeModel) {
        // A null model leaves the previous picture and key in place.
        if (null != codeModel) {
            Glide.with(context).load(codeModel.getCode()).into(ivCode);
            codeKey = codeModel.getKey();
        }
    }

    @Override
    public void onRigistSuccess(SimpleResponseResult re) {
        if (re != null) {
            // Both outcomes show the server's description, but only a true status closes the
            // screen; a null response does nothing.
            if (re.getStatus()) {
                ToastUtils.showShort(this, re.getDes());
                finish();
            } else {
                ToastUtils.showShort(this, re.getDes());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from touching the button after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }
}
