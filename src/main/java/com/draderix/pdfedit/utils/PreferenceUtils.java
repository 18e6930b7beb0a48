/*
 * Reads and writes boolean and string values in one private SharedPreferences file named
 * pdf_edit_config, which other utilities such as DeviceIdUtil use for persistent state.
 */
package com.draderix.pdfedit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "pdf_edit_config";

    private static SharedPreferences getPreferences(Context context) {
        // Every call fetches the file by the same name, so all the helpers share one store.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, but the value is visible at once to later reads in
        // this process.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
