/*
 * Reports whether the current resource configuration is portrait; any other orientation value
 * counts as not portrait.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtil {
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
