/*
 * Result callback for the change-account button; it shows the new login token, appid and cchid, or
 * the error message, in the status text.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class ChangeAccountListener implements YQResultListener {

    final MainActivity activity;

    ChangeAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Bundle keys that are missing come back null and print as "null".
        activity.statusText.setText("主动切换账号成功:\n\n token:\n" + bundle.getString("login_token") + "\n\n appid:"
                + bundle.getString("appid") + "\n\n cchid:" + bundle.getString("cchid"));
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        activity.statusText.setText("切换账号失败 ： " + errorMessage);
    }
}
