/*
 * w and e check the public isShowLog flag on every call, so changing it takes effect at once;
 * noDebug always logs at info level.
 */
package com.dw.sdk.msdk.utils;

import android.util.Log;

/**
 * SDK 日志。w、e 只在调试模式（isShowLog，由 InitManager 按配置设置）下输出，noDebug 总是输出。
 */
public class LogUtil {
    private static final String TAG = "TordeNoSDK";

    public static boolean isShowLog = false;

    public static void w(String msg) {
        if (isShowLog) {
            // String.valueOf turns a null message into the text "null".
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isShowLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /** 不受调试开关影响的日志 */
    public static void noDebug(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
