/*
 * Reads the UMENG_CHANNEL value from the app's manifest meta-data, returning an empty string when
 * there is no meta-data, no such key, or the lookup throws.
 */
package com.draderix.pdfedit.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号（清单 meta-data UMENG_CHANNEL）
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                Object channel = appInfo.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // String.valueOf also handles a value that the manifest stored as a number
                    // rather than as text.
                    return String.valueOf(channel);
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
