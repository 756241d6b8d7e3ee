/*
 * Adapts the controller's init result to the caller: success passes the Bundle straight to the
 * caller's init listener.
 */
package com.dw.sdk.msdk.api.gamesdk;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.utils.LogUtil;

/**
 * 游戏SDK初始化结果：成功报告给初始化监听，失败走 onInitFail
 */
class InitCallback implements YQResultListener {
    final GameSDK sdk;
    final YQResultListener initListener;

    InitCallback(GameSDK sdk, YQResultListener initListener) {
        this.sdk = sdk;
        this.initListener = initListener;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogUtil.w("GameSDK--->初始化成功");
        initListener.onSuccess(bundle);
    }

    @Override
    public void onFail(int code, String msg) {
        // Only the message is forwarded; the failure code is dropped, and initListener is not
        // called here.
        sdk.onInitFail(msg);
    }
}
