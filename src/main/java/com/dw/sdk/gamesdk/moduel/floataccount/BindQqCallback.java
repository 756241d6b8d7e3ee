package com.dw.sdk.gamesdk.moduel.floataccount;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient.ResponseCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

/**
 * Keeps the submitted number so that GameConfig.qq receives exactly what was sent, and only
 * on code 200.
 */
class BindQqCallback implements ResponseCallback {
    final BindQqPanel panel;
    final String qq;

    BindQqCallback(BindQqPanel panel, String qq) {
        this.panel = panel;
        this.qq = qq;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        // A failure hides the progress, shows its message and leaves the stored number unchanged.
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, errorMsg);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        //绑定成功回调
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, response.getMessage());
        if (response.getCode() == 200) {
            GameConfig.qq = qq;
            panel.dialog.updateBindState(2);
            panel.dialog.showAccount();
        }
    }
}
