/*
 * Handles the real-name verification reply. On every reply the progress indicator is hidden and
 * the message is shown as a toast. On code 200 the static GameConfig.idCardBound flag is set, the
 * float dialog's bind state becomes 3 and the account page is shown.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.utils.ToastUtils;

/**
 * 实名认证回调
 */
class CertResultCallback implements DWHttpClient.ResponseCallback {
    final CertificationView view;

    CertResultCallback(CertificationView view) {
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        view.dialog.hideProgress();
        ToastUtils.showToast(view.context, error);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        view.dialog.hideProgress();
        ToastUtils.showToast(view.context, response.getMessage());
        if (response.getCode() == 200) {
            // A static flag, so any code that reads GameConfig sees the verification.
            GameConfig.idCardBound = true;
            // 认证成功，切换到账号信息页
            view.dialog.updateBindState(3);
            view.dialog.showAccount();
        }
    }
}
