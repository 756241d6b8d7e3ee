/*
 * Handles the reply to FindPwdView.sendCode. Code 200 starts a 60-second countdown on the code
 * link and toasts that the code was sent. Any other code toasts the server message and leaves the
 * link enabled.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.utils.ToastUtils;

class SendCodeCallback implements DWHttpClient.ResponseCallback {
    final FindPwdView owner;

    SendCodeCallback(FindPwdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        if (response.getCode() == 200) {
            // The countdown disables the link, so only a successful request blocks resending for
            // the 60 seconds.
            this.owner.startCountdown(60L, this.owner.getCodeText);
            ToastUtils.showToast(this.owner.context, "验证码已发送，请耐心等待！");
        } else {
            ToastUtils.showToast(this.owner.context, response.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ToastUtils.showToast(this.owner.context, message);
    }
}
