// Stand-in for BToast 1.0 (com.bravin.btoast, not served by any registry here): only what this app calls.
package com.bravin.btoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short plain Toast.
 */
public class BToast {

    public static ToastDesc normal(Context context) {
        return new ToastDesc(context);
    }

    public static class ToastDesc {
        private final Context context;
        private CharSequence text = "";

        ToastDesc(Context context) {
            this.context = context;
        }

        public ToastDesc text(CharSequence text) {
            this.text = text;
            return this;
        }

        public void show() {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
