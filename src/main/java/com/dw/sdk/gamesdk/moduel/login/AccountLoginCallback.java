/*
 * Handles the reply to an account and password login. Every reply goes to LoginResultHandler with
 * a bean that carries the typed password. On code 200 the dialog then closes or moves to another
 * page, depending on GameConfig.
 */
package com.dw.sdk.gamesdk.moduel.login;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.data.prefs.YqPrefs;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;
import com.dw.sdk.msdk.utils.ToastUtils;

class AccountLoginCallback implements DWHttpClient.ResponseCallback {
    final String password;
    final AccountLoginPresenter presenter;

    AccountLoginCallback(AccountLoginPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(presenter.context, msg);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The bean carries only the typed password into the shared result handler.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setPwd(password);

        LoginResultHandler.handleLoginResponse(presenter.context, httpResponse, userInfoBean, presenter.loginView.getListener());

        if (httpResponse.getCode() == 200) {
            // With skipPopup set, success always closes the dialog. Otherwise mode "0" closes it,
            // "1" shows the tips page until the bind check is recorded, and "2" shows the bind
            // page and makes the dialog non-cancelable. Any other mode value leaves the dialog
            // open as it is.
            if (!GameConfig.skipPopup) {
                // popupMode decides which page follows a successful login
                if (GameConfig.popupMode.equals("0")) {
                    presenter.loginView.dismiss();
                } else if (GameConfig.popupMode.equals("1")) {
                    if (!YqPrefs.isBindChecked(presenter.context))
                        presenter.loginView.showTipsPage();
                    else
                        presenter.loginView.dismiss();
                } else if (GameConfig.popupMode.equals("2")) {
                    presenter.loginView.showBindPage();
                    presenter.loginView.setCancelable(false);
                }
            } else {
                presenter.loginView.dismiss();
            }
        }
    }
}
