/*
 * Handles the reply to a phone-binding request. A failure shows its message, and any reply shows
 * the server message whatever its code.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient.ResponseCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

class BindPhoneSubmitCallback implements ResponseCallback {

  final BindPhoneView bindView;

  BindPhoneSubmitCallback(BindPhoneView bindView) {
    this.bindView = bindView;
  }

  @Override
  public void onFailure(int code, String msg) {
    ToastUtils.showToast(bindView.context, msg);
  }

  @Override
  public void onSuccess(HttpResponse response) {
    ToastUtils.showToast(bindView.context, response.getMessage());
    // Only code 200 closes the dialog and sets GameConfig.mobileBound, so any other code leaves
    // the form open for another try.
    if (response.getCode() == 200) {
      bindView.dialog.dismiss();
      GameConfig.mobileBound = true;
    }
  }
}
