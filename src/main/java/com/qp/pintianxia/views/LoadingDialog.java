/*
 * Builds its content in code: a white vertical box with a spinner above a black text. The
 * constructor is private, so instances come only from createDialog. setMessage works before or
 * after show.
 */
package com.qp.pintianxia.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" dialog shown while a request runs: a spinner and a message.
 */
public class LoadingDialog extends Dialog {
    private TextView textMessage;

    private LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Raw pixels, not dp, so the padding looks smaller on denser screens.
        layout.setPadding(48, 48, 48, 48);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        // Starts empty, so without setMessage only the spinner shows above a blank line.
        textMessage = new TextView(context);
        textMessage.setTextColor(Color.BLACK);
        layout.addView(textMessage);
        // Set once here; the layout is never rebuilt, so textMessage stays the view on screen.
        setContentView(layout);
    }

    public static LoadingDialog createDialog(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        textMessage.setText(message);
    }
}
