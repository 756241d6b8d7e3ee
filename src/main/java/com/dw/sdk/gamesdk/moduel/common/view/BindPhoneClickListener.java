/*
 * Routes phone-binding clicks by view identity: back dismisses the dialog, send-code asks for a
 * code, submit sends the binding, and any other view, such as the inputs, does nothing.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import android.view.View;

class BindPhoneClickListener implements View.OnClickListener {
  final BindPhoneView bindView;

  BindPhoneClickListener(BindPhoneView bindView) {
    this.bindView = bindView;
  }

  @Override
  public void onClick(View view) {
    if (view == bindView.backButton) {
      bindView.dialog.dismiss();
    }
    if (view == bindView.sendCodeButton) {
      bindView.sendCode();
    }
    if (view == bindView.submitButton) {
      bindView.submit();
    }

  }
}
