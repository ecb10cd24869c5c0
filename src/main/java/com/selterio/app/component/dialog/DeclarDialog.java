/*
 * A non-cancelable dialog with four tappable labels. Two of them open AgreementActivity with an
 * integer "type" extra of 1 or 2 and leave the dialog open. The other two report the user's choice
 * to an optional listener and then close the dialog. ButterKnife binds the views and the click
 * handler in onCreate; the listener is read only when a label is clicked, so it can be set at any
 * time before then.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.activity.AgreementActivity;

public class DeclarDialog extends Dialog {
    @BindView(R.id.tv_ip1)
    TextView tvIp1;
    @BindView(R.id.tv_ip2)
    TextView tvIp2;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * The Activity used both as the dialog's context and to start AgreementActivity.
     */
    private Activity context;

    private OnItemClickListener onItemClickListener;


    public DeclarDialog(Activity context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_declar);
        ButterKnife.bind(this);
        // Together with setCancelable(false) below, outside taps and the back key do nothing, so
        // only the quit and sure labels can close the dialog.
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    @OnClick({R.id.tv_ip1, R.id.tv_ip2, R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two agreement labels differ only in the type extra, 1 or 2, which
            // AgreementActivity receives; the dialog stays showing underneath.
            case R.id.tv_ip1:
                Intent intent1 = new Intent(context, AgreementActivity.class);
                intent1.putExtra("type", 1);
                context.startActivity(intent1);
                break;
            case R.id.tv_ip2:
                Intent intent2 = new Intent(context, AgreementActivity.class);
                intent2.putExtra("type", 2);
                context.startActivity(intent2);
                break;
            case R.id.tv_quit:
                // A missing listener is allowed; the dialog still dismisses after the callback or
                // without it.
                if (onItemClickListener != null)
                    onItemClickListener.onQuit();
                dismiss();
                break;
            case R.id.tv_sure:
                if (onItemClickListener != null)
                    onItemClickListener.onSure();
                dismiss();
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private void initEvent() {


    }


    /**
     * Each callback runs before dismiss(), so it still sees the dialog as showing.
     */
    public interface OnItemClickListener {
        void onSure();

        void onQuit();
    }


}
