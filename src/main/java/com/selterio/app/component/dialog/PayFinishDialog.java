/*
 * Shows a dialog after a payment, with three controls. Done and trouble report to a ClickListener
 * set by the caller, and close only dismisses. Done and trouble leave the dialog open, so the
 * listener decides what happens next.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;

public class PayFinishDialog extends Dialog {


    private Activity context;
    private ClickListener clickListener;

    public PayFinishDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_finish);
        ButterKnife.bind(this);
        // Together with setCancelable(false), this means only the close control dismisses; neither
        // an outside touch nor back does.
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {


    }

    @OnClick({R.id.tv_pay_done, R.id.tv_pay_trouble, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_done:
                // With no listener set, done and trouble do nothing.
                if (clickListener!=null){
                    clickListener.onPayDone();
                }
                break;
            case R.id.tv_pay_trouble:
                if (clickListener!=null){
                    clickListener.onPayTrouable();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface ClickListener{
        void onPayDone();
        void onPayTrouable();

    }
    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public void setOnClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }
}
