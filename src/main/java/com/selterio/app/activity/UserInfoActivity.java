/*
 * Shows the signed-in user's profile from locally stored data. initView() calls initData(), which
 * loads the User saved under Global.USER and fills in the name, sex, region and birthday. There is
 * no presenter, and the title bar's left button closes the screen.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.User;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.Tools;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected BasePresenter createPresenter() {
        // This screen only reads stored data, so it supplies no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        initData();
    }



    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
    private void initData(){
        User info = (User)SPManager.getInstance(this).getObject(this,Global.USER);
        // When no user is stored, every text view keeps what the layout gives it.
        if (info!=null) {
            tvName.setText(info.getUser_nickname());
            // A sex value outside 0–2 matches no branch and leaves tvSex as it was.
            int sex = info.getSex();
            // 0 保密, 1 男, 2 女, as ModifyUserInfoActivity stores them.
            if (sex==1) {
                tvSex.setText("男");
            }else if (sex==2){
                tvSex.setText("女");
            }else if(sex==0){
                tvSex.setText("保密");
            }
            // Province and city are joined with a hyphen but city and district are not. For
            // example, province P, city C and district D show as P-CD.
            tvLocationCity.setText(info.getProvince()+"-"+info.getCity()+info.getDistrict());
            // The birthday is turned into a string by concatenation before Tools.getTimestamp2Time
            // formats it.
            tvBirthday.setText(Tools.getTimestamp2Time(info.getBirthday()+""));
        }
    }

}
