/*
 * Routes personal-info clicks by view identity: back dismisses the shared dialog, submit runs
 * PersonalInfoView.submit, and the name and ID inputs do nothing.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {
  final PersonalInfoView personalView;

  PersonalInfoClickListener(PersonalInfoView personalView) {
    this.personalView = personalView;
  }

  @Override
  public void onClick(View view) {
    if (view == personalView.backButton) {
      personalView.dialog.dismiss();
    }
    if (view == personalView.submitButton) {
      personalView.submit();
    }
  }
}
