/*
 * Keeps a per-day set of feature keys in one SharedPreferences file. saveUsedKey adds a key and
 * hasUsedKey checks one. Both first call checkAndResetDaily, which wipes the set whenever the
 * stored last_date differs from today's yyyy-MM-dd string. canEnterFeature also runs that daily
 * reset, but then reports onCanEnter whatever the key.
 */
package com.draderix.pdfedit.utils.ad

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.util.Log
import com.draderix.pdfedit.global.MyApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FeatureAccessManager {
    private const val TAG = "FeatureAccessManager"
    private const val PREFS_NAME = "feature_prefs"
    private const val USED_KEY_LIST = "used_feature_keys"
    private const val LAST_DATE = "last_date"
    /**
     * Opened lazily on first use, so MyApplication.context must already be set by then.
     */
    private val prefs by lazy {
        MyApplication.context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
    }

    interface CanEnterFeatureCallback {
        fun onCanEnter()
        fun onNeedRechargeVip()
        fun onNeedLogin()
    }

    fun canEnterFeature(key: String, callback: CanEnterFeatureCallback) {
        checkAndResetDaily()
        callback.onCanEnter()
    }

    /**
     * 标记当前功能为已使用
     */
    fun saveUsedKey(key: String) {
        checkAndResetDaily()
        // Copied into a new mutable set before adding, because the set returned by getStringSet
        // must not be changed in place.
        val usedKeys = prefs.getStringSet(USED_KEY_LIST, mutableSetOf())?.toMutableSet()
            ?: mutableSetOf()
        usedKeys.add(key)
        prefs.edit()
            .putStringSet(USED_KEY_LIST, usedKeys)
            .putString(LAST_DATE, getTodayDate())
            .apply()
        Log.d(TAG, "保存功能 key: $key, 当前已使用列表: $usedKeys")
    }

    /**
     * 判断当前功能是否已使用
     */
    fun hasUsedKey(key: String): Boolean {
        checkAndResetDaily()
        // Read-only use, so the returned set is not copied.
        val usedKeys = prefs.getStringSet(USED_KEY_LIST, mutableSetOf()) ?: mutableSetOf()
        Log.d(TAG, "已使用功能列表: $usedKeys, 本次查询: $key")
        return usedKeys.contains(key)
    }

    /**
     * 清除所有功能记录
     */
    fun clearAllKeys() {
        prefs.edit().remove(USED_KEY_LIST).apply()
        Log.d(TAG, "已清除所有功能 key")
    }

    /**
     * 检查当天日期，如果和上次存储的日期不同，则清空使用记录
     */
    private fun checkAndResetDaily() {
        val today = getTodayDate()
        val lastDate = prefs.getString(LAST_DATE, null)
        // A missing date, as on first run, counts as a new day, so the key set starts out empty.
        if (lastDate == null || lastDate != today) {
            clearAllKeys()
            // clearAllKeys removes only the key set, so today's date is written here; without it,
            // every later call would clear the set again.
            prefs.edit().putString(LAST_DATE, today).apply()
            Log.d(TAG, "检测到新的一天，已自动清空使用记录")
        }
    }

    /**
     * 获取当天日期字符串（格式：yyyy-MM-dd）
     */
    private fun getTodayDate(): String {
        // Formats in the device's default time zone, so the day changes at local midnight.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    fun onResponseError(activity: Activity, msg: String) {
        if (msg == "免费转换次数已用完") {
        }
    }
}
