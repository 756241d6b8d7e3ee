/*
 * Counts down for AutoLoginDialog, updating its countdown label on each tick; when it finishes it
 * hides the switch link, dismisses the dialog and starts the stored-credential login.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 自动登录倒计时
 * 倒计时结束后自动执行登录操作
 */
class AutoLoginTimer extends CountDownTimer {
    final AutoLoginDialog dialog;

    AutoLoginTimer(AutoLoginDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.switchAccountLayout.setVisibility(View.GONE);
        dialog.dismiss();
        dialog.autoLogin();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2400 ms left shows "(2s)".
        dialog.countDownText.setText("(" + millisUntilFinished / 1000 + "s)");
    }
}
