/*
 * Pay callback that shows a fixed success or failure text; the result bundle, error code and
 * message are ignored.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class PayResultListener implements YQResultListener {

    final MainActivity activity;

    PayResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText("支付成功");
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        activity.statusText.setText("支付失败");
    }
}
