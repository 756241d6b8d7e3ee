/*
 * Checks a fixed list of three client package names and returns true at the first one that
 * AppUtils.isAppInstalled finds.
 */
package com.dw.sdk.msdk.utils.app;

import android.content.Context;

public class GameUtils {
    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.tim"};

    /** 是否安装了 QQ 客户端 */
    public static boolean isQQClientAvailable(Context context) {
        for (String pkg : QQ_PACKAGES) {
            if (AppUtils.isAppInstalled(context, pkg)) {
                return true;
            }
        }
        return false;
    }
}
