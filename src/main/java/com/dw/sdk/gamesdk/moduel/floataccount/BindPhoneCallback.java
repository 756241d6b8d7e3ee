/*
 * Handles the server reply to a phone bind request sent by BindPhonePanel, hiding the progress
 * shown before the request in both outcomes.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient.ResponseCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

class BindPhoneCallback implements ResponseCallback {
    final BindPhonePanel panel;

    BindPhoneCallback(BindPhonePanel panel) {
        this.panel = panel;
    }

    /**
     * A failure hides the progress and shows its message, and the inputs stay as typed for a
     * retry.
     */
    @Override
    public void onFailure(int statusCode, String errorMsg) {
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, errorMsg);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, response.getMessage());
        // The server message is toasted for any code, but only code 200 sets mobileBound and marks
        // the phone row; any other code, such as 400, leaves the panel open with its inputs.
        if (response.getCode() == 200) {
            GameConfig.mobileBound = true;
            panel.dialog.updateBindState(1);

            // 绑定成功后返回到账号信息页面。
            panel.dialog.showAccount();
        }
    }
}
