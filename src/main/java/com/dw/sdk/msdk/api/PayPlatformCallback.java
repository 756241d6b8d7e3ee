/*
 * Listener for the Platform.payPlatform branch that PayHttpCallback chooses. Like PayGameCallback,
 * it forwards success first, reports to Umeng and ReYun when their debug flags are 0, and reports
 * to TouTiao in every case.
 */
package com.dw.sdk.msdk.api;

import android.os.Bundle;

import com.dw.sdk.analytics.ReYunTracker;
import com.dw.sdk.analytics.TouTiaoTracker;
import com.dw.sdk.analytics.UmengTracker;
import com.dw.sdk.msdk.api.callback.YQResultListener;

class PayPlatformCallback implements YQResultListener {
    final PayHttpCallback task;

    PayPlatformCallback(PayHttpCallback task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Forwarding comes before tracking, so the game learns of the payment even if a tracker
        // call throws.
        this.task.listener.onSuccess(bundle);
        if (Platform.initParams.getUMDebug() == 0) {
            UmengTracker.getInstance().onExchange(
                    Double.parseDouble(String.valueOf(task.info.getDmoney())),
                    "CNY", 1.0, 88, task.info.getMoid());
        }

        if (Platform.initParams.getReyunDebug() == 0) {
            ReYunTracker.getInstance().onPayment(task.info.getMoid(),
                    task.info.getDmoney());
        }

        // Only this TouTiao call casts the amount to int, so any fraction is dropped here and kept
        // in the other two reports.
        TouTiaoTracker.getInstance().onPurchase("gameCoin", task.info.getDgoodsName(), "0",
                1, "weixin", "CNY", true, (int) task.info.getDmoney());
    }

    @Override
    public void onFail(int code, String msg) {
        this.task.listener.onFail(code, msg);
    }
}
