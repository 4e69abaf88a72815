/*
 * Reads and writes int values in the private preference file "settings". Writes use apply, so a
 * read right after a write sees the new value while saving to disk happens later.
 */
package com.calvemex.wlq.map.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在 SharedPreferences 中的设置值
 */
public class SettingsValus {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getValusInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setValusInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
