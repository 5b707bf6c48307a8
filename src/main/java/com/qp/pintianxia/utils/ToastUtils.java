package com.qp.pintianxia.utils;

import android.widget.Toast;

import com.qp.pintianxia.okhttp.APP;

/**
 * Shows a short toast from anywhere, on the application context.
 */
public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(APP.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
