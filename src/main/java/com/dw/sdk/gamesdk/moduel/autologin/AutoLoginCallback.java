/*
 * Handles the server reply to the login that starts when the auto-login countdown ends. A 200
 * reply goes to LoginResultHandler with the owner's listener, and GameConfig.popupMode may then
 * reopen the owner's LoginDialog on the tips or bind page. A failure, a non-200 code or a null
 * response reopens that LoginDialog for manual login. All state is read from the owning
 * AutoLoginDialog's package-visible fields.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.data.prefs.YqPrefs;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;

/**
 * 自动登录回调
 * 处理登录结果并根据配置显示相应弹窗
 */
class AutoLoginCallback implements DWHttpClient.ResponseCallback {
    /**
     * Owner whose context, loginListener and pre-built loginDialog are read here; the timer has
     * already dismissed the owner by the time the reply arrives.
     */
    final AutoLoginDialog dialog;

    AutoLoginCallback(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        // Network failure falls back to the manual login dialog unless it is already visible.
        if (!dialog.loginDialog.isShowing() && dialog.context != null && dialog.loginDialog != null) {
            dialog.loginDialog.show();
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        if (response != null && dialog.context != null && dialog.loginListener != null) {
            if (response.getCode() == 200) {
                LoginResultHandler.handleLoginResponse(dialog.context, response, null, dialog.loginListener);
                // 根据弹窗模式决定是否显示手机绑定弹窗
                if (!GameConfig.skipPopup && dialog.loginDialog != null && !dialog.loginDialog.isShowing() && dialog.context != null && !GameConfig.popupMode.equals("0")) {
                    // Mode "1" shows the tips page only while YqPrefs reports the bind prompt as
                    // unchecked. show() must come before the page switch, because LoginDialog
                    // builds its pages in onCreate, which first runs during show().
                    if (GameConfig.popupMode.equals("1")) {
                        // 提示绑定手机
                        if (!YqPrefs.isBindChecked(dialog.context)) {
                            dialog.loginDialog.show();
                            dialog.loginDialog.showTipsPage();
                        }
                    } else if (GameConfig.popupMode.equals("2")) {
                        // 强制绑定手机
                        dialog.loginDialog.setCancelable(false);
                        // setCancelable(false) above keeps the back key from closing the forced
                        // bind page.
                        dialog.loginDialog.show();
                        dialog.loginDialog.showBindPage();
                    }
                }
            } else {
                // A non-200 code means the stored credentials were rejected, so the user gets the
                // manual login form.
                dialog.loginDialog.show();
            }
        } else {
            dialog.loginDialog.show();
        }
    }
}
