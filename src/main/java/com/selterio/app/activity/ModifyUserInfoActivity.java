/*
 * Edits the signed-in user's profile. initView fills the form from the User object cached through
 * SPManager. The date dialog, city wheel and radio group then overwrite the pending birthday,
 * address label and sex code. commit validates the form, splits the address label back into
 * province, city and district, shows the loading view and hands everything with the token to the
 * presenter. The presenter answers through modifySuccess or showError, and both hide the loading
 * view. A successful status sets isRefreshUserDate, so leaving by back or by the title bar's left
 * button sends a refresh broadcast.
 */
package com.selterio.app.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.ModifyUserInfo;
import com.selterio.app.bean.User;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.modify_user_info.ModifyUserInfoPresenter;
import com.selterio.app.mvp.modify_user_info.ModifyUserInfoView;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 功能: 修改用户信息页面
 */
public class ModifyUserInfoActivity extends BaseActivity<ModifyUserInfoPresenter> implements RadioGroup.OnCheckedChangeListener, ModifyUserInfoView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    EditText etName;
    @BindView(R.id.tv_birthday_date)
    TextView tvBirthday;
    @BindView(R.id.tv_city_select)
    TextView tvCitySelect;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.et_qq_number)
    EditText etQqNumber;
    @BindView(R.id.et_signText)
    EditText etSignText;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.loadView)
    LoadingView loadView;

    /**
     * City wheel, created and initialised once in onCreate; showCityPicter reconfigures and shows
     * it on every tap.
     */
    private CityPickerView mPicker;

    /**
     * Filled on each picker selection alongside the label; commit takes the address from the label
     * text, not from these three fields.
     */
    public String provinceName;
    private String cityName;
    private String districtName;

    private int sex = 0; //0 代表保密,1代表男,2代表女
    /**
     * Birthday value commit actually submits: the cached user's value at load, or a millisecond
     * string once a date is picked; tvBirthday only holds its formatted form.
     */
    private String brithdayTime;
    private DatePickerDialog datePicker;
    private boolean isRefreshUserDate;  //true:修改完后会刷新相应的个人信息列表,然后返回上级界面

    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_secret)
    RadioButton rbSecret;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;

    @Override
    protected ModifyUserInfoPresenter createPresenter() {
        return new ModifyUserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected void addListener() {
        rg.setOnCheckedChangeListener(this);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // finish() only schedules the close, so the broadcast after it still runs, and
                // only after a save whose status was true.
                finish();
                if (isRefreshUserDate) {
                    sendBroadcast2Fresh();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取地址的控件
        mPicker = new CityPickerView();
        // Must run before showCityPicter, which only sets a config and listener on this already
        // initialised picker.
        mPicker.init(this);
    }

    @Override
    protected void initView() {
        // Order: the date dialog is built first, then the cached profile fills the widgets and
        // seeds brithdayTime.
        initDataSelect();
        setUserContent();
    }

    //设置用户原始内容
    private void setUserContent() {
        // With no cached user the form stays blank and brithdayTime stays null until a date is
        // picked.
        User user = (User) SPManager.getInstance(this).getObject(this, Global.USER);
        if (user != null) {
            String city = user.getCity();
            etName.setText(user.getUser_nickname());
            etQqNumber.setText(user.getUser_qq());
            // The label shows the formatted value while brithdayTime keeps the raw value for
            // submission.
            tvBirthday.setText(Tools.getTimestamp2Time(user.getBirthday() + ""));
            brithdayTime = user.getBirthday();
            // A non-empty city produces the same "A - B - C" layout the picker writes, which
            // commit later splits on " - "; otherwise the label gets the empty city value.
            if (!TextUtils.isEmpty(city))
                tvLocationAddress.setText(user.getProvince() + " - " + user.getCity() + " - " + user.getDistrict());
            else
                tvLocationAddress.setText(city);
            // Checking a button inside rg fires onCheckedChanged once addListener has registered
            // it, which is how sex picks up the saved code; any other code leaves the buttons as
            // the layout set them.
            switch (user.getSex()) {
                case 0:
                    rbSecret.setChecked(true);
                    break;
                case 1:
                    rbMan.setChecked(true);
                    break;
                case 2:
                    rbWomen.setChecked(true);
                    break;
            }
            etSignText.setText(user.getSignature());
        }
    }


    /**
     * Calendar months are zero-based, so 0 is January and 11 is December. The range is therefore
     * 1900-01-23 to 2029-12-28. A picked day becomes brithdayTime in milliseconds, as the label shows it.
     */
    private void initDataSelect() {
        //可以选择的时间段
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        //开始
        start.set(1900, 0, 23);
        //结束
        end.set(2029, 11, 28);
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Midnight of the picked day in the device time zone; for example, picking 1
                // January 1990 arrives as month 0 and is stored as that instant's epoch
                // milliseconds in decimal.
                brithdayTime = new GregorianCalendar(year, month, dayOfMonth).getTimeInMillis() + "";
                tvBirthday.setText(Tools.getTimestamp2Time(brithdayTime));
            }
        }, 1990, 0, 1);
        // The limits are set on the inner DatePicker, so days outside the range cannot be scrolled
        // to.
        datePicker.getDatePicker().setMinDate(start.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(end.getTimeInMillis());
    }

    //省地市联动选择
    public void showCityPicter() {
        // Rebuilt on every call; the wheel shows province, city and district and opens on the
        // default names set below.
        CityConfig cityConfig = new CityConfig
                .Builder()
                .title("选择城市")
                .titleTextSize(18)
                //显示的标题文字大小
                .titleTextColor("#585858")
                //标题文字颜色
                .titleBackgroundColor("#E9E9E9")
                //标题栏背景色
                .confirTextColor("#585858")
                //确认按钮文字颜色
                .confirmText("ok")
                //确认按钮文字
                .confirmTextSize(16)
                //确认按钮文字大小,单位sp
                .cancelTextColor("#585858")
                //取消按钮文字颜色
                .cancelText("cancel")
                //取消按钮文字
                .cancelTextSize(16)
                //取消按钮文字大小,单位sp
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                //滚轮显示的模式 省市区、省市、省
                .showBackground(true)
                //是否显示半透明背景
                .visibleItemsCount(7)
                //显示item的数量
                .province("浙江省")
                //默认显示的省份
                .city("杭州市")
                //默认显示省份下面的城市
                .district("滨江区")
                //默认显示省市下面的地区数据
                .provinceCyclic(true)
                //省份滚轮是否可以循环滚动
                .cityCyclic(true)
                //城市滚轮是否可以循环滚动
                .districtCyclic(true)
                //地区(县)滚轮是否可以循环滚动
                .setCustomItemLayout(R.layout.item_city)
                //自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                //自定义item布局里的textViewid
                .drawShadows(false)
                //滚轮不显示模糊效果
                .setLineColor("#DCDCDC")
                //中间横线的颜色
                .setLineHeigh(2)
                //中间横线的高度 单位dp
                .setShowGAT(true)
                //设置偏远地区（港澳台）是否显示
                .build();
        mPicker.setConfig(cityConfig);
        // The listener is replaced each time the picker is shown, so only the latest one receives
        // the selection.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                provinceName = province.getName();  //省
                cityName = city.getName();  //市
                districtName = district.getName();  //区
                // commit splits this exact " - " separated text back into three parts, so this
                // format and that split must stay in step.
                tvLocationAddress.setText(province.getName() + " - " + city.getName() + " - " + district.getName());
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the label and the three name fields unchanged.
                super.onCancel();
            }
        });
        mPicker.showCityPicker();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id to the sex code; an id outside the three leaves sex as it
        // was.
        switch (checkedId) {
            case R.id.rb_man:   //男
                sex = 1;
                break;
            case R.id.rb_secret:    //保密
                sex = 0;
                break;
            case R.id.rb_women: //女
                sex = 2;
                break;
        }
    }

    /**
     * The view binding routes clicks on these three ids here.
     */
    @OnClick({R.id.tv_city_select, R.id.tv_time_select, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city_select: {
                showCityPicter();   //选择省市区
            }
            break;
            case R.id.tv_time_select:
                // The same dialog each time, built once in initDataSelect.
                datePicker.show();
                break;
            case R.id.tv_commit: {
                commit();
            }
            break;
        }
    }

    //提交修改当前用户信息
    private void commit() {
        String name = etName.getText().toString().trim();
        String qq_number = etQqNumber.getText().toString().trim();
        // The birthday label is only checked for emptiness; the value sent is brithdayTime.
        String birTHDay = tvBirthday.getText().toString().trim();
        String address = tvLocationAddress.getText().toString();
        String signText = etSignText.getText().toString().trim();

        // Checks run in the order name, address, birthday; the first failure shows a short toast
        // and returns before the loading view appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(ModifyUserInfoActivity.this, "请输入昵称!");
            return;
        }

        // Rejects only a fully empty address label; any non-empty text goes on to the split below.
        if (TextUtils.isEmpty(address) && address.equals("")) {
            ToastUtils.showShort(ModifyUserInfoActivity.this, "请选择地区!");
            return;
        }

        if (TextUtils.isEmpty(birTHDay)) {
            ToastUtils.showShort(ModifyUserInfoActivity.this, "请选择生日日期!");
            return;
        }
        // A limit of -1 keeps trailing empty strings, so "A - B - " gives ["A", "B", ""] rather
        // than two parts.
        String[] split = address.split(" - ", -1);
        // The loading view stays visible until modifySuccess or showError hides it.
        loadView.setVisibility(View.VISIBLE);
        // Argument order: name, sex code, QQ (empty string if blank), birthday, province, city,
        // district, signature, then the saved token.
        presenter.modityUserDate
                (name, sex, TextUtils.isEmpty(qq_number) ? "" : qq_number, brithdayTime, split[0] == null ? "" : split[0],
                        split[1] == null ? "" : split[1], split[2] == null ? "" : split[2], signText, UserUtils.getToken(this));
    }

    @Override
    public void modifySuccess(ModifyUserInfo modifyUserInfo) {
        loadView.setVisibility(View.INVISIBLE);
        // The toast shows the server's description whatever the status; only a true status arms
        // the refresh broadcast, and the page stays open.
        if (modifyUserInfo != null) {
            ToastUtils.showShort(ModifyUserInfoActivity.this, modifyUserInfo.getDes());
            if (modifyUserInfo.isStatus()) {
                isRefreshUserDate = true;
            }
        }
    }

    @Override
    public void showError(String erroMsg) {
        // Lets the base class report the message, then hides the loader so the form can be
        // submitted again.
        super.showError(erroMsg);
        loadView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the broadcast follows only after a save whose status was
        // true.
        super.onBackPressed();
        if (isRefreshUserDate) {
            sendBroadcast2Fresh();
        }
    }

    private void sendBroadcast2Fresh() {
        // Carries data=refresh under this action string.
        Intent locaIntent = new Intent("android.intent.action.CART_BROADCAST");
        locaIntent.putExtra("data", "refresh");
        // Sent twice: once through LocalBroadcastManager for in-process receivers and once as a
        // system broadcast, so receivers registered either way get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(locaIntent);
        sendBroadcast(locaIntent);
    }
}
