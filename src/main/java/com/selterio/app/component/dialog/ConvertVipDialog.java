/*
 * Confirmation dialog for spending points on a VIP option. The notice text is built from a
 * VipPriceInfo.DataBean. The quit and sure buttons report to an OnClickListener set through
 * setCheckScoreContinueListener. The dialog never dismisses itself, so the listener decides
 * whether to close it, and back and outside touches are ignored.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.bean.VipPriceInfo;

public class ConvertVipDialog extends Dialog {
    private Activity context;
    private VipPriceInfo.DataBean dataBean;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private OnClickListener onClickListener;

    public ConvertVipDialog(Activity context, VipPriceInfo.DataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_convert_vip);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {
        setViewContent();
    }

    private void setViewContent() {
        // With a null bean the notice keeps its layout text; for a score of 100 it reads
        // 您确定使用100图币，兑换, then the short name, then 吗?
        if (dataBean != null) {
            int score = dataBean.getScore();
            String short_name = dataBean.getShort_name();
            tvNotice.setText("您确定使用" + score + "图币，兑换" + short_name + "吗?");
        }
    }


    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                onClickListener.onCancel();
                break;
            case R.id.tv_sure:
                onClickListener.onSure();
                break;
        }
    }

    public interface OnClickListener {
        void onSure();

        void onCancel();
    }

    /**
     * Calls setViewContent, which writes to tvNotice, so with a non-null bean this must run after
     * onCreate has bound the views.
     */
    public void setConvertObg(VipPriceInfo.DataBean dataBean) {
        this.dataBean = dataBean;
        setViewContent();
    }

    public void setCheckScoreContinueListener(OnClickListener listener) {
        onClickListener = listener;
    }
}
