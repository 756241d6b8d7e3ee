/*
 * Callback registered once in onCreate for account switches started from the SDK's floating
 * window; it shows the new token, appid and cchid, or the error message.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class SwitchAccountListener implements YQResultListener {

    final MainActivity activity;

    SwitchAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText("悬浮窗切换账号成功:\n\n token:\n" + bundle.getString("login_token") + "\n\n appid:"
                + bundle.getString("appid") + "\n\n cchid:" + bundle.getString("cchid"));
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        activity.statusText.setText("悬浮窗切换账号失败 " + errorMessage);
    }
}
