/*
 * Shows a notice that can be closed only through its quit button, because back presses and outside
 * touches are disabled. On quit the dialog closes and stores the checkbox state, inverted, under
 * the preference key isShowNoWifi, so a checked box saves false and an unchecked one saves true.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.utils.SPManager;

public class NoWifiDialog extends Dialog {
    public NoWifiDialog(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    private Activity context;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.cb)
    CheckBox cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_wifi);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();

        setCancelable(false);
    }

    private void initEvent() {
    }

    @OnClick(R.id.tv_quit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                saveStatus();
                break;
        }
    }

    private void saveStatus() {
        boolean checked = cb.isChecked();
        // The box is read at click time, so the saved value reflects the box as the user left it.
        SPManager.getInstance(context).setValue("isShowNoWifi", !checked);
    }
}
