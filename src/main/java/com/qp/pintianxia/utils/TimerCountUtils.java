/*
 * Disables the button and sets status right away, but returns the timer unstarted, so the caller
 * must call start(). Ticks show the seconds left once a second for 60 s, and onFinish restores the
 * button.
 */
package com.qp.pintianxia.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60 s countdown on a "get code" button; status is true while a countdown runs.
 */
public class TimerCountUtils {
    public static boolean status;

    public static CountDownTimer getTimer(final TextView textView, Context context) {
        // Only onFinish clears this, so a timer that is cancelled or never started leaves status
        // true.
        status = true;
        textView.setEnabled(false);
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59400 ms left reads "59s后重新获取".
                textView.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                status = false;
                textView.setEnabled(true);
                textView.setText("获取验证码");
            }
        };
    }
}
