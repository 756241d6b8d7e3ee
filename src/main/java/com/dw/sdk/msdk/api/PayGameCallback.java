/*
 * Listener for payments made through SdkController, the branch PayHttpCallback takes when the
 * decrypted flag is "1". It forwards success to the original listener, then reports the purchase
 * to analytics.
 */
package com.dw.sdk.msdk.api;

import android.os.Bundle;

import com.dw.sdk.analytics.ReYunTracker;
import com.dw.sdk.analytics.TouTiaoTracker;
import com.dw.sdk.analytics.UmengTracker;
import com.dw.sdk.msdk.api.callback.YQResultListener;

class PayGameCallback implements YQResultListener {
    final PayHttpCallback task;

    PayGameCallback(PayHttpCallback task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        this.task.listener.onSuccess(bundle);
        if (Platform.initParams.getUMDebug() == 0) {
            // Umeng receives the amount parsed from getDmoney's string form, in CNY, with the
            // order id that PayHttpCallback set on info. This call runs only when the Umeng debug
            // flag is 0.
            UmengTracker.getInstance().onExchange(
                    Double.parseDouble(String.valueOf(task.info.getDmoney())),
                    "CNY", 1.0, 88, task.info.getMoid());
        }

        if (Platform.initParams.getReyunDebug() == 0) {
            ReYunTracker.getInstance().onPayment(task.info.getMoid(),
                    task.info.getDmoney());
        }

        // TouTiao is reported whatever the flags, and the int cast drops any fraction: an amount
        // of 6.5 would be sent as 6.
        TouTiaoTracker.getInstance().onPurchase("gameCoin",
                task.info.getDgoodsName(), "0", 1, "weixin", "CNY",
                true, (int) task.info.getDmoney());
    }

    @Override
    public void onFail(int code, String msg) {
        this.task.listener.onFail(code, msg);
    }
}
