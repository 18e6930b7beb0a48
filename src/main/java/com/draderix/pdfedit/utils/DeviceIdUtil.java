/*
 * Returns the system ANDROID_ID when it is usable. Otherwise it returns a random 32-character hex
 * UUID, created once and kept in PreferenceUtils under device_uuid, so later calls return the same
 * value.
 */
package com.draderix.pdfedit.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一码：ANDROID_ID，取不到时用保存在本地的 UUID
 */
public class DeviceIdUtil {

    private static final String KEY_DEVICE_ID = "device_uuid";

    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        // An empty id, or the one fixed value listed here, falls through to the stored UUID.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        String uuid = PreferenceUtils.getString(context, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            PreferenceUtils.putString(context, KEY_DEVICE_ID, uuid);
        }
        return uuid;
    }
}
