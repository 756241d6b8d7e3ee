// Stand-in for TouTiao's AppLog events (com.ss.android.common.lib.EventUtils), which no registry
// serves: logs each call and does nothing else.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventUtils";

    public static void setRegister(String registerType, boolean success) {
        Log.i(TAG, "setRegister type=" + registerType + ", success=" + success);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNum,
                                   String paymentChannel, String currencyType, boolean success, int price) {
        Log.i(TAG, "setPurchase contentType=" + contentType + ", contentName=" + contentName
                + ", contentId=" + contentId + ", contentNum=" + contentNum
                + ", paymentChannel=" + paymentChannel + ", currencyType=" + currencyType
                + ", success=" + success + ", price=" + price);
    }
}
