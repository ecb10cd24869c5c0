/*
 * A cancelable dialog that shows a given path and asks for a file name. When the user confirms
 * with a non-empty name, it passes that name to the registered callback and closes. The path is
 * written into its label in onCreate, after ButterKnife has bound the views.
 */
package com.selterio.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.utils.ToastUtils;

public class ExportFileDialog extends Dialog {
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    @BindView(R.id.et_file_name)
    EditText etFileName;
    private Context mcontext;
    /**
     * Display text only; the dialog never reads or changes it beyond showing it.
     */
    private String path;

    public ExportFileDialog(Context context, String path) {
        super(context);
        this.mcontext = context;
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_file);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        init();
    }

    private void init() {
        tvFilePath.setText(path);
    }

    @OnClick({ R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_sure:
                // An empty name shows a toast and keeps the dialog open. The text is not trimmed,
                // so a name of only spaces is accepted.
                if (TextUtils.isEmpty(etFileName.getText().toString())){
                    ToastUtils.showShort(mcontext, "请输入文件名称");
                    return;
                }
                // A callback must be registered before the user confirms, since it is called here
                // without a null check.
                onClickListener.onClick(etFileName.getText().toString());
                dismiss();
                break;
        }
    }
    public OnClickListener onClickListener;
    /**
     * Returns this so it can be chained, as in new ExportFileDialog(ctx,
     * path).setOnClickListener(cb).show().
     */
    public ExportFileDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Declared inside the class, this hides the OnClickListener type inherited from
     * DialogInterface, so the bare name in this class refers to this one.
     */
    public interface OnClickListener {
        void onClick(String name);
    }

}
