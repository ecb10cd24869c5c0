/*
 * Logs a user in with an account, a password and a picture code. initView, and each tap on the
 * code image, ask LoginPresenter for a picture; onVCodeSuccess shows it and keeps its key, and
 * login() sends that key with the form. A successful password or third-party login goes through
 * saveUser, which stores the user, switches the main screen to the user tab when that is
 * available, sends a refresh broadcast and closes. A failed password login shows a toast and
 * fetches a new code.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.CodeModel;
import com.selterio.app.bean.User;
import com.selterio.app.bean.UserInfo;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.login.LoginPresenter;
import com.selterio.app.mvp.login.LoginView;
import com.selterio.app.utils.FragmentUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;

/**
 * @describe 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_picture_code)
    EditText etPictureCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_rigist)
    TextView tvRigist;
    // Key of the picture code shown, sent with the login; null until the first picture arrives.
    private String codeKey;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // A picture code is fetched at start, so one is on screen before the first attempt.
        presenter.getCodeUrl(this);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.iv_close, R.id.iv_code, R.id.btn_login, R.id.tv_rigist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_code:
                presenter.getCodeUrl(this);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_rigist:
                // Registration opens on top of this screen, which stays on the back stack.
                startActivity(new Intent(this, RigistActivity.class));
                break;
        }
    }

    private void login() {
        String count = etCount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        String imgCode = etPictureCode.getText().toString().trim();
        // One toast for the first failing check, in the order of the form.
        if (TextUtils.isEmpty(count)) {
            ToastUtils.showShort(this, Global.userNameEmpty);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(this, Global.passwordEmpty);
            return;
        }
        if (TextUtils.isEmpty(imgCode)) {
            ToastUtils.showShort(this, Global.codeEmpty);
            return;
        }
        // codeKey is still null if no picture has arrived yet, and is passed as it is.
        presenter.login(count, pwd, imgCode, codeKey);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // A null reply does nothing: no toast and no new code.
        if (userInfo == null) {
            return;
        }
        if (userInfo.getStatus() && userInfo.getData() != null) {
            saveUser(userInfo.getData().getUser());
        } else {
            // A wrong password or code shows the server's message; the used picture code is
            // replaced by a new one.
            ToastUtils.showShort(this, userInfo.getDes());
            presenter.getCodeUrl(this);
        }
    }

    @Override
    public void onThirdLoginSuccess(UserInfo userInfo) {
        // Unlike the password login, a failure here does not fetch a new picture code.
        if (userInfo != null && userInfo.getStatus() && userInfo.getData() != null) {
            saveUser(userInfo.getData().getUser());
        } else if (userInfo != null) {
            ToastUtils.showShort(this, userInfo.getDes());
        }
    }

    /**
     * Stores the user under Global.USER, where UserUtils reads the login state and token, then
     * shows the user center and closes.
     */
    private void saveUser(User user) {
        SPManager.getInstance(this).setObject(this, Global.USER, user);
        // When either global is null, the tab switch is skipped and only the save, broadcast and
        // finish happen.
        if (Global.fragmentManage != null && Global.bottomNavigation != null) {
            // Item 2 of the bottom navigation is marked selected and fourthFragment is shown.
            FragmentUtils.setSelectItem(Global.bottomNavigation, 2);
            FragmentUtils.changeFragment(Global.fragmentManage, Global.fourthFragment);
        }
        // A local broadcast, delivered only inside this app, with action CART_BROADCAST and data
        // "refresh", for any receivers registered for it.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void onVCodeSuccess(CodeModel codeModel) {
        if (null != codeModel) {
            // The picture and codeKey are replaced together in this block, so the key sent always
            // belongs to the last code that arrived.
            Glide.with(context).load(codeModel.getCode()).into(ivCode);
            codeKey = codeModel.getKey();
        }
    }
}
