/*
 * Dialog asking for a folder name under a title supplied by the caller. Tapping create passes the
 * typed text to the OnClickListener set with setOnClickListener. The dialog stays open after the
 * tap, so the listener must dismiss it. It can also be cancelled with back or by touching outside.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selterio.app.R;

/**
 * 创建文件的dialog
 */

public class CreateFolderDialog extends Dialog {

    private Activity mcontext;
    public OnClickListener onClickListener;
    @BindView(R.id.et_file_name)
    EditText etFileName;
    private Gson gson;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String title;

    public CreateFolderDialog(Activity mcontext, String title) {
        super(mcontext);
        this.mcontext = mcontext;
        this.title = title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_file);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        init();
    }

    private void init() {
        // tvTitle exists only after ButterKnife.bind in onCreate, so the title is applied here
        // rather than in the constructor.
        tvTitle.setText(title);


    }



    @OnClick(R.id.tv_create)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                // The raw text is passed untrimmed, so an empty or blank name reaches the
                // listener.
                onClickListener.onClick(etFileName.getText().toString());
                break;
        }
    }


    public CreateFolderDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    public interface OnClickListener {
        void onClick(String fileName);

    }

}
