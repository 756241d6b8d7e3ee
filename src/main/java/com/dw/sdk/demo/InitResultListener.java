/*
 * Init callback that reports the outcome in the status text and, on success only, sets the flag
 * that MainActivity checks before login or account change.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class InitResultListener implements YQResultListener {

    final MainActivity activity;

    InitResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // 初始化成功
        activity.statusText.setText("初始化成功");
        activity.initialized = true;
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        // 初始化失败
        activity.statusText.setText("初始化失败：" + errorMessage);
    }
}
