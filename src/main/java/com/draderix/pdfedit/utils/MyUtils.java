/*
 * Small helpers: today's date as year-month-day text in the default locale, and the app's version
 * code through AppUtils.
 */
package com.draderix.pdfedit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 杂项工具
 */
public class MyUtils {

    /**
     * 当天日期 yyyy-MM-dd
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 当前版本号
     */
    public static int getPackageCode(Context context) {
        // Yields 0 when the package lookup fails.
        return AppUtils.getAppVersionCode();
    }
}
