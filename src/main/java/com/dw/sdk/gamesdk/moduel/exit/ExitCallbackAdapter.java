/*
 * Adapts ExitDialog's exit callback to the game's listener: onExit sends an empty Bundle to the
 * ExitRunnable listener's onSuccess, then logs.
 */
package com.dw.sdk.gamesdk.moduel.exit;

import android.os.Bundle;

import com.dw.sdk.msdk.utils.LogUtil;

class ExitCallbackAdapter implements ExitDialog.ExitCallback {

    final ExitRunnable runnable;

    ExitCallbackAdapter(ExitRunnable exitRunnable) {
        runnable = exitRunnable;
    }

    @Override
    public void onExit() {
        runnable.listener.onSuccess(new Bundle());
        LogUtil.w("S层退出游戏成功");
    }
}
