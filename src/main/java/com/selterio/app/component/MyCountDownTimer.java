/*
 * Runs a countdown on a button: each tick disables the button and shows the remaining seconds, and
 * when time runs out the button gets retry text and is enabled again.
 */
package com.selterio.app.component;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 类介绍：验证码计时器
 */
public class MyCountDownTimer extends CountDownTimer {
    private final Button button;
    public MyCountDownTimer(Button button,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    /**
     * Integer division truncates, so 59,600 ms left shows as 59秒.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        //设置不能点击
        this.button.setClickable(false);
        //设置倒计时时间
        this.button.setText(millisUntilFinished / 1000+ "秒");
    }

    @Override
    public void onFinish() {
        //重新给Button设置文字
        this.button.setText("重新获取");
        //设置可点击
        this.button.setClickable(true);
    }
}
