/*
 * Shows a confirm dialog about sharing position that neither back nor an outside touch can cancel.
 * Sure and quit call the OnOpenClickListener given to setOnListener and then dismiss.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;

public class SharePositionDialog extends Dialog {


    private Activity context;
    /**
     * Must be set before any click, since onViewClicked calls it directly.
     */
    private OnOpenClickListener onClickListener;
    public SharePositionDialog(Activity context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_position);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {

    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                // For either button the listener runs first, then the dialog closes.
                onClickListener.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                onClickListener.onSure();
                dismiss();
                break;
        }
    }

    public interface OnOpenClickListener {
        void onSure();

        void onCancel();
    }

    public void setOnListener(OnOpenClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
