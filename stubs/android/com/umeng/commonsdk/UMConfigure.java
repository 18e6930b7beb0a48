// Stand-in for Umeng common SDK (UMConfigure): the real SDK reports to Umeng servers over the network
// once started, which a JVM test host must not do. The stand-in only records the channel and the start.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static String channel;
    static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.channel = channel;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    /**
     * The flag is ignored here, while Umeng's SDK switches its log output.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
