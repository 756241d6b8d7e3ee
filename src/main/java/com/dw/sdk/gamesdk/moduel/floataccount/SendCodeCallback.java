package com.dw.sdk.gamesdk.moduel.floataccount;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient.ResponseCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

class SendCodeCallback implements ResponseCallback {
    final BindPhonePanel panel;

    SendCodeCallback(BindPhonePanel panel) {
        this.panel = panel;
    }

    /**
     * A failure shows its message and starts no countdown, so the send button stays enabled for a retry.
     */
    @Override
    public void onFailure(int statusCode, String errorMsg) {
        ToastUtils.showToast(panel.context, errorMsg);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // The countdown starts only on code 200. Other codes toast the server message and leave
        // the button enabled.
        if (response.getCode() == 200) {
            ToastUtils.showToast(panel.context, "验证码已发送，请耐心等待！");
            //开始倒计时,设置60秒。
            panel.startCountdown(60, panel.sendCodeButton);
        } else {
            ToastUtils.showToast(panel.context, response.getMessage());
        }
    }
}
