/*
 * Displays one message's title, content and creation time in a dialog that only its cancel or
 * confirm button can close, because back presses and outside touches are disabled. The message
 * passed to the constructor fills the views in onCreate, and setMessageUpdate rewrites them later
 * for another message.
 */
package com.selterio.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.bean.ListOfMessage;
import com.selterio.app.utils.Tools;

public class MessageDialog extends Dialog {
    public MessageDialog(Context context,ListOfMessage.DataBean.Message message) {
        super(context);
        this.message = message;
    }

    @BindView(R.id.tv_message_centent)
    TextView tvMessageCentent;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    private ListOfMessage.DataBean.Message message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        // A null message leaves the layout's default texts in place.
        if (message != null) {
            tvMessageTitle.setText(message.getTitle());
            tvMessageCentent.setText(message.getContent());
            // "000" is appended to the creation time before formatting, which turns a seconds
            // value such as 12 into the milliseconds string "12000".
            tvMessageTime.setText(Tools.getTimestamp2Time(message.getCreate_time() + "000"));
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    /**
     * Updates only the views, not the stored message field, and needs onCreate to have bound them
     * first.
     */
    public void setMessageUpdate(ListOfMessage.DataBean.Message message) {
        if (message != null) {
            tvMessageTitle.setText(message.getTitle());
            tvMessageCentent.setText(message.getContent());
            tvMessageTime.setText(Tools.getTimestamp2Time(message.getCreate_time() + "000"));
        }
    }
}
