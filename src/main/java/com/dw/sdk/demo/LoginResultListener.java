/*
 * Login callback that writes the token, appid and cchid from the result bundle into the status
 * text, or the failure message on error.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class LoginResultListener implements YQResultListener {

    final MainActivity activity;

    LoginResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Missing keys print as "null".
        activity.statusText.setText("登陆成功:\n\n token:\n" + bundle.getString("login_token") + "\n\n appid:"
                + bundle.getString("appid") + "\n\n cchid:" + bundle.getString("cchid"));
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        activity.statusText.setText("登陆失败 ： " + errorMessage);
    }
}
