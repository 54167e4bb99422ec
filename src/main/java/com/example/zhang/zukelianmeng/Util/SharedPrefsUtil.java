/*
 * Reads and writes string values in the private "config" preferences file. Each call looks the
 * file up again from the given context.
 */
package com.example.zhang.zukelianmeng.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // apply writes to disk in the background; later reads see the new value at once, even
        // before it is on disk.
        prefs(context).edit().putString(key, value).apply();
    }
}
