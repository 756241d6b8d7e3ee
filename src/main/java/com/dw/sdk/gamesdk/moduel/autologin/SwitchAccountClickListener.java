/*
 * Lets the user abandon the countdown. The timer is cancelled so onFinish cannot still log in,
 * then the manual LoginDialog opens with the unwrapped listener and the auto dialog is dismissed.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import android.view.View;

/**
 * 切换账号点击监听器
 * 点击后取消倒计时并显示登录弹窗
 */
class SwitchAccountClickListener implements View.OnClickListener {
    final AutoLoginDialog dialog;

    SwitchAccountClickListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.timer != null) {
            dialog.timer.cancel();
        }
        dialog.loginDialog.show();
        dialog.dismiss();
    }
}
