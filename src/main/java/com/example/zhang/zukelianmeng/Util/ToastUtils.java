/*
 * Shows a toast with the given text and duration in a single call.
 */
package com.example.zhang.zukelianmeng.Util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void toastShow(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
