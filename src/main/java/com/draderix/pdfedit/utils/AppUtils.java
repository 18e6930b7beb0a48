/*
 * Looks up this app's own PackageInfo through the application context and exposes its version code
 * and name, with 0 and an empty string as fallbacks when the lookup fails.
 */
package com.draderix.pdfedit.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jaydenxiao.common.baseapp.BaseApplication;

/**
 * App 版本信息
 */
public class AppUtils {

    private static PackageInfo getPackageInfo() {
        try {
            Context context = BaseApplication.getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
