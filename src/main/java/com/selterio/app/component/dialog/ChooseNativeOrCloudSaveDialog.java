/*
 * Dialog offering two save targets. The cloud row opens CloudFolderManageActivity and the native
 * row opens NativeFolderManageActivity, both through the owning Activity's startActivityForResult,
 * and then the dialog closes. The user can also cancel it with back or by touching outside.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.activity.CloudFolderManageActivity;
import com.selterio.app.activity.NativeFolderManageActivity;

public class ChooseNativeOrCloudSaveDialog extends Dialog {
    public OnClickListener onClickListener;
    /**
     * Held as an Activity rather than a plain Context because the started screen's result returns
     * to that Activity's onActivityResult.
     */
    private Activity mcontext;

    public ChooseNativeOrCloudSaveDialog(Activity mcontext) {
        super(mcontext);
        this.mcontext = mcontext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_native_or_cloud);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        init();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChooseNativeOrCloudSaveDialog setOnClickLoginListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    @OnClick({R.id.ll_sava_cloud, R.id.ll_sava_native})
    public void onViewClicked(View view) {
        Intent intent;
        // The request code tells the caller which screen answered: 2 for cloud, 1 for native.
        switch (view.getId()) {
            case R.id.ll_sava_cloud:
                intent = new Intent(mcontext, CloudFolderManageActivity.class);
                mcontext.startActivityForResult(intent, 2);
                dismiss();
                break;
            case R.id.ll_sava_native:
                intent = new Intent(mcontext, NativeFolderManageActivity.class);
                mcontext.startActivityForResult(intent, 1);
                dismiss();
                break;
        }
    }

    private void init() {

    }

    private void createFile() {

    }

    public interface OnClickListener {
        void onClick();

    }
}
