/*
 * Contact dialog that shows the group number from Global.QQGroup and offers three actions: open a
 * chat, open the group card, or close. Every action dismisses the dialog. Back and outside touches
 * are both disabled, so one of these buttons is the only way out.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.global.Global;
import com.selterio.app.utils.ToastUtils;

public class ContractUsDialog extends Dialog {
    private Activity context;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.QQGroupTxt)
    TextView qqGroup;

    public ContractUsDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contract_us);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
        // Set after bind, because qqGroup stays null until ButterKnife.bind runs.
        qqGroup.setText("QQ群："+ Global.QQGroup);


    }

    private void initEvent() {

    }


    @OnClick({R.id.ll_qq,
            R.id.ll_qq_qun, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qq:
                joinQQ();
                dismiss();
                break;
            case R.id.ll_qq_qun:
                joinQQGroup(Global.QQGroup);
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                break;
        }

    }


    /**
     * 呼起手Q客户端显示群资料卡，以申请加群
     *
     * @param key 群号
     */
    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The group number is inserted into the card URI unchanged.
        intent.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin="+key+"&card_type=group&source=external"));
        // startActivity throws ActivityNotFoundException when nothing handles the URI; that case
        // is caught and shown as a short toast instead of crashing.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.showShort(context, "未安装手机QQ或安装的版本不支持");
        }
    }

    public void joinQQ() {
        //未安装QQ时启动会抛出异常
        try {
            // Opens a chat through a fixed URI; any failure goes to the log and a toast.
            String qqstr = "mqqwpa://im/chat?chat_type=wpa&uin=100000000";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqstr)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(context, "请检查是否安装手机QQ");
        }
    }

}
