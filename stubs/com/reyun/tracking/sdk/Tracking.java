// Stand-in for ReYun's tracking SDK (com.reyun.tracking.sdk.Tracking), which no registry serves:
// logs each call and does nothing else.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "ReYunTracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId appKey=" + appKey + ", channelId=" + channelId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness accountId=" + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        Log.i(TAG, "setPayment transactionId=" + transactionId + ", paymentType=" + paymentType
                + ", currencyType=" + currencyType + ", amount=" + amount);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
