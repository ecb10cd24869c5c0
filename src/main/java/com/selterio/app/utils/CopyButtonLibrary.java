/*
 * On init, not at construction, copies the TextView's current text to the system clipboard under
 * the label "text", then toasts the copied text.
 */
package com.selterio.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

/**
 * 把 TextView 的文字复制到剪切板
 */
public class CopyButtonLibrary {

    private Context context;
    private TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void init() {
        // Read at call time, so any edits made to the view after construction are included.
        String text = textView.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showShort(context, "已复制到剪切板：" + text);
    }
}
