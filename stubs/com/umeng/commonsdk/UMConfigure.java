// Stand-in for Umeng's common SDK configuration (com.umeng.commonsdk.UMConfigure), which no
// registry serves: logs each call and does nothing else. MobclickAgent and UMGameAgent come from
// the real com.umeng.analytics:analytics:6.1.4.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init deviceType=" + deviceType + ", pushSecret=" + pushSecret);
    }
}
