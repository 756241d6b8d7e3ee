/*
 * Receives the result of platform initialisation. On success it logs that initialisation is
 * complete and asks the api to show its splash. A failure is forwarded to the wrapped listener.
 */
package com.dw.sdk.msdk.api;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.utils.LogUtil;

class InitResultListener implements YQResultListener {
    final BaseTordeNoApi api;
    final YQResultListener listener;

    InitResultListener(BaseTordeNoApi sdk, YQResultListener listener) {
        this.api = sdk;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogUtil.w("初始化完成");
        // The wrapped listener gets no onSuccess from this method; only failures reach it
        // directly.
        this.api.showSplash();
    }

    @Override
    public void onFail(int code, String msg) {
        this.listener.onFail(code, msg);
    }
}
