/*
 * Handles the reply to a verification-code request sent by BindPhoneView.sendCode.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient.ResponseCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

class SendCodeCallback implements ResponseCallback {

  final BindPhoneView bindView;

  SendCodeCallback(BindPhoneView bindView) {
    this.bindView = bindView;
  }

  @Override
  public void onFailure(int code, String msg) {
    ToastUtils.showToast(bindView.context, msg);
  }

  @Override
  public void onSuccess(HttpResponse response) {
    // Only code 200 starts the 60-second countdown on the send button. Any other code shows the
    // server message and leaves the button as it was, so the user can retry.
    if (response.getCode() == 200) {
      ToastUtils.showToast(bindView.context, "验证码已发送，请耐心等待！");
      bindView.startCountDown(60, bindView.sendCodeButton);
      return;
    }
    ToastUtils.showToast(bindView.context, response.getMessage());
  }
}
