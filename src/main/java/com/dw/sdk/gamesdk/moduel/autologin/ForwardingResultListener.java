/*
 * Wraps a caller's login listener for LoginManager.showLoginDialog. Every result passes through
 * unchanged. A cancel (code 205) also shows the floating ball again, because that method hid the
 * ball before opening the dialog.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import android.content.Context;
import android.os.Bundle;

import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.msdk.api.callback.YQResultListener;

/**
 * 中继结果监听器
 * 用于转发登录结果并在登录取消时显示悬浮球
 */
class ForwardingResultListener implements YQResultListener {
    final LoginManager loginManager;
    final YQResultListener listener;
    final Context context;

    ForwardingResultListener(LoginManager loginManager, YQResultListener listener, Context context) {
        this.loginManager = loginManager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Bundle result) {
        listener.onSuccess(result);
    }

    @Override
    public void onFail(int code, String message) {
        listener.onFail(code, message);
        // The caller is notified before the ball reappears.
        if (code == 205) {
            // 登录取消时显示悬浮球
            FloatBallManager.getInstance().show(context);
        }
    }
}
