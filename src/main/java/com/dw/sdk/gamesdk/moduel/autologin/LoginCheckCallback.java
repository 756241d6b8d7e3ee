/*
 * Handles the reply to LoginManager's silent auto-login, which has no countdown dialog. A 200
 * reply goes to LoginResultHandler. GameConfig.popupMode may then open the not-yet-shown
 * LoginDialog on the tips page (mode "1", until YqPrefs marks the bind as checked) or on a
 * non-cancelable bind page (mode "2"); mode "0" or skipPopup shows nothing. A failure or a non-200
 * code opens the same dialog for manual login.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import android.content.Context;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.data.prefs.YqPrefs;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;

/**
 * 登录检查回调
 * 处理登录API返回结果
 */
class LoginCheckCallback implements DWHttpClient.ResponseCallback {
    /**
     * Created by LoginManager.autoLogin and shown only when this callback decides to.
     */
    final LoginDialog dialog;
    final Context context;
    final LoginManager loginManager;
    final YQResultListener listener;

    LoginCheckCallback(LoginManager loginManager, LoginDialog dialog, Context context, YQResultListener listener) {
        this.loginManager = loginManager;
        this.dialog = dialog;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        if (!dialog.isShowing() && dialog != null && context != null) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // response is dereferenced directly, so this path expects a non-null reply.
        if (response.getCode() == 200) {
            LoginResultHandler.handleLoginResponse(context, response, null, listener);
            // 根据弹窗模式决定是否显示手机绑定弹窗
            if (!GameConfig.skipPopup && context != null && dialog != null && !GameConfig.popupMode.equals("0")) {
                if (GameConfig.popupMode.equals("1")) {
                    // 提示绑定手机
                    if (!YqPrefs.isBindChecked(context)) {
                        // show() comes before the page switch because LoginDialog builds its pages
                        // in onCreate, which runs on the first show().
                        dialog.show();
                        dialog.showTipsPage();
                    }
                } else if (GameConfig.popupMode.equals("2")) {
                    // 强制绑定手机
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.showBindPage();
                }
            }
        } else if (!dialog.isShowing() && dialog != null && context != null) {
            dialog.show();
        }
    }
}
