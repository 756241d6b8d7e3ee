/*
 * Handles the reply to an identity check sent by PersonalInfoView.submit. A failed request shows
 * only its message and leaves the dialog open for another attempt.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient.ResponseCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

class PersonalInfoSubmitCallback implements ResponseCallback {
  final PersonalInfoView personalView;

  PersonalInfoSubmitCallback(PersonalInfoView personalView) {
    this.personalView = personalView;
  }

  @Override
  public void onFailure(int code, String msg) {
    // The code argument is not used; only the message reaches the user.
    ToastUtils.showToast(personalView.context, msg);
  }

  @Override
  public void onSuccess(HttpResponse response) {
    // The server message is shown for every response. Only code 200 closes the dialog and sets
    // GameConfig.idCardBound.
    ToastUtils.showToast(personalView.context, response.getMessage());
    if (response.getCode() == 200) {
      personalView.dialog.dismiss();
      GameConfig.idCardBound=true;
    }
  }
}
