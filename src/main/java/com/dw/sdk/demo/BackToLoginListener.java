/*
 * Callback for the SDK's back-to-login event; it only reports in the status text whether the game
 * should reset and return to the login screen.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class BackToLoginListener implements YQResultListener {

    final MainActivity activity;

    BackToLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText("重制游戏状态，回到登陆界面，调用切换账号接口");
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        activity.statusText.setText("不作处理");
    }
}
