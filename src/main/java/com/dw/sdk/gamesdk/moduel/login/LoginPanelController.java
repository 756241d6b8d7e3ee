/*
 * Maps the shared back, close and reset actions for the login panel. Back returns to the account
 * page, close reports cancellation to the dialog's listener with code 205 and then dismisses, and
 * reset does nothing.
 */
package com.dw.sdk.gamesdk.moduel.login;

import android.content.Context;

import com.dw.sdk.gamesdk.moduel.autologin.LoginDialog;
import com.dw.sdk.gamesdk.moduel.common.action.ActionHandler;

public class LoginPanelController extends ActionHandler {
    private LoginDialog loginView;

    public LoginPanelController(Context context, LoginDialog loginView) {
        super(context);
        this.loginView = loginView;
    }

    @Override
    public void onBack() {
        loginView.showAccountPage();
    }

    @Override
    public void onClose() {
        loginView.getListener().onFail(205, "取消登录");
        loginView.dismiss();
    }

    @Override
    public void onReset() {

    }
}
