/*
 * Shows toasts on the given context; customToastGravity places one with a gravity and offsets,
 * then cancels it on the main looper after showTime milliseconds.
 */
package com.selterio.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 指定位置和显示时长（毫秒）的 Toast，时长到了即取消
     */
    public static void customToastGravity(Context context, String message, int showTime, int gravity, int xOffset, int yOffset) {
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
        // Posting to the main looper lets the cancel run even when this is called from another
        // thread; cancelling can only shorten the toast, so a showTime longer than LENGTH_SHORT
        // does not extend it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, showTime);
    }
}
