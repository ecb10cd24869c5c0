/*
 * Shows the user's coin balance and vip state, loads the vip price options, and converts coins
 * into a chosen vip level. initView requests the price list, reads the balance from the "coin"
 * intent extra and reads the stored User to show the vip expiry. getVipPriceInfo keeps the reply
 * and shows its first option. The coin and vip rows open EasyPopHelper pickers over that data, and
 * convert() reads the picked option back from the same singleton. Once the user confirms in the
 * dialog, the presenter converts; on success a refresh broadcast is sent and the screen closes.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.User;
import com.selterio.app.bean.VipPriceInfo;
import com.selterio.app.component.dialog.ConvertVipDialog;
import com.selterio.app.mvp.coin_convert_vip.ConvertView;
import com.selterio.app.mvp.coin_convert_vip.ConvertVipPresenter;
import com.selterio.app.mvp.coin_convert_vip.EasyPopHelper;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;
import com.selterio.app.global.Global;

import java.util.List;

public class ConvertVIPActivity extends BaseActivity<ConvertVipPresenter> implements ConvertView{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    //我的图币
    @BindView(R.id.tv_my_coins)
    TextView tvMyCoins;
    @BindView(R.id.tv_content)
    TextView tvDesContent;
    //花费的图币
    @BindView(R.id.tv_spend_coin)
    TextView tvSpendCoin;
    //vip等级
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    //图币
    @BindView(R.id.rl_coin)
    RelativeLayout rlCoin;
    //vip
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.ll_vip_time)
    LinearLayout llVipTime;

    /**
     * Last price reply, null until it arrives; taps on the two rows do nothing before then.
     */
    VipPriceInfo vipPriceInfo;
    /**
     * Built on the first conversion and reused afterwards, with setConvertObg passing in the new
     * option.
     */
    private ConvertVipDialog convertVipDialog;
    /**
     * The option to be converted, chosen in convert() and read again when the dialog is confirmed.
     */
    private VipPriceInfo.DataBean convertObg;

    @Override
    protected ConvertVipPresenter createPresenter() {
        return new ConvertVipPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_vip;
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

    @Override
    protected void initView() {
        presenter.getVipPriceInfo(UserUtils.getToken(this), 1);
        Intent intent = getIntent();
        String coin = intent.getStringExtra("coin");
        tvMyCoins.setText(coin);
        // Reads the User saved under Global.USER. Vip type "2" shows fixed text, "3" shows the
        // formatted viptime, and any other value hides the row.
        User user = (User) SPManager.getInstance(this).getObject(this, Global.USER);
        if(user.getViptype().equals("2")){
            llVipTime.setVisibility(View.VISIBLE);
            tvVipTime.setText("永久vip");

        }else if(user.getViptype().equals("3")){
            llVipTime.setVisibility(View.VISIBLE);
            // Appends "000" to the value, so a numeric viptime N becomes the decimal string for
            // N×1000 before it is formatted.
            String timestamp2Time = Tools.getTimestamp2Time(user.getViptime() + "000");
            tvVipTime.setText(timestamp2Time);

        }else {
            llVipTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void convertVipSuccess(SimpleResponseResult body) {
        if (body.getStatus()) {
            if (convertVipDialog != null) {
                convertVipDialog.dismiss();
            }
            //发送广播通知个人中心刷新
            sendBroadCast2UserCenterRefresh();
            finish();
        }
        ToastUtils.showShort(context, body.getDes());
    }


    @Override
    public void getVipPriceInfo(VipPriceInfo body) {
        // Kept even when the list is empty, so the row taps and convert() see the reply.
        vipPriceInfo = body;
        if (body.getData() != null && body.getData().size() != 0) {
            //默认显示第一个 vip
            VipPriceInfo.DataBean dataBean = body.getData().get(0);
            if (body.getData() != null && body.getData().size() != 0) {
                tvSpendCoin.setText(dataBean.getScore() + "图币");
                tvVipLevel.setText(dataBean.getShort_name());
                // Line-break tags become newlines, e.g. "a<br/>b" shows as two lines.
                tvDesContent.setText(dataBean.getProduct_intro().replace("<br/>", "\n"));
            }
        }
    }

    @OnClick({R.id.rl_coin, R.id.rl_vip,R.id.iv_convert,R.id.tv_get_coin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coin:
                if (vipPriceInfo != null) {
                    if (vipPriceInfo.getData() != null) {
                        List<VipPriceInfo.DataBean> data = vipPriceInfo.getData();
                        // Hands the anchor row, the price data and both text views to the helper.
                        EasyPopHelper.getInstance().createCoinView(rlCoin, ConvertVIPActivity.this, data, tvSpendCoin, tvVipLevel);
                    }
                }
                break;
            case R.id.rl_vip:
                //vip等级
                if (vipPriceInfo != null) {
                    if (vipPriceInfo.getData() != null) {
                        List<VipPriceInfo.DataBean> data = vipPriceInfo.getData();
                        EasyPopHelper.getInstance().createVipView(rlVip, ConvertVIPActivity.this, data, tvVipLevel,tvSpendCoin);
                    }
                }
                break;

            case R.id.iv_convert:
                //进行兑换
                convert();
                break;
            case R.id.tv_get_coin:
                //去充值界面
                startActivity(new Intent(ConvertVIPActivity.this, PayActivity.class));
                break;
        }
    }

    /**
     * Chooses what to convert: the helper's picked option if there is one, otherwise the first
     * option. If the picked option's short name differs from the label on screen, the first option
     * is used instead; for example, a picked "B" with "A" still displayed converts the first
     * option.
     */
    private void convert() {
        convertObg = EasyPopHelper.getInstance().getConvertOjg();
        if (convertObg == null) {
            //没有选中vip等级  默认去第一个
            if (vipPriceInfo != null) {
                if (vipPriceInfo.getData() != null && vipPriceInfo.getData().size() != 0) {
                    convertObg = vipPriceInfo.getData().get(0);
                }
            }
        } else {
            //防止用户点击的vip等级  与选中的vip 等级 不相符的情况
            String shortName = convertObg.getShort_name();
            if (!tvVipLevel.getText().equals(shortName)) {
                //这种情况默认兑换第一个
                if (vipPriceInfo.getData() != null && vipPriceInfo.getData().size() != 0) {
                    convertObg = vipPriceInfo.getData().get(0);
                }
            }
        }

        //弹出兑换确认框
        if (convertObg != null) {
            // The dialog is created once and reused; its listener is set again on each call, after
            // show.
            if (convertVipDialog == null) {
                convertVipDialog = new ConvertVipDialog(this, convertObg);
            } else {
                convertVipDialog.setConvertObg(convertObg);
            }
            convertVipDialog.show();
            convertVipDialog.setCheckScoreContinueListener(new ConvertVipDialog.OnClickListener() {
                @Override
                public void onCancel() {
                    convertVipDialog.dismiss();
                }

                @Override
                public void onSure() {
                    // Reads convertObg when the user taps, so it uses the option chosen in the
                    // most recent convert().
                    presenter.convertVip(UserUtils.getToken(ConvertVIPActivity.this), convertObg.getId());
                }


            });
        }
    }

    /**
     * Sends the same intent twice: once through LocalBroadcastManager and once as a system
     * broadcast, with action CART_BROADCAST and extra data="refresh".
     */
    private void sendBroadCast2UserCenterRefresh() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data","refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyPopHelper.getInstance().destoryCoinEasyPopup();
        EasyPopHelper.getInstance().destoryVipEasyPopup();
    }

}
