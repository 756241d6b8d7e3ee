/*
 * Sends clicks on the nickname page to the panel: the back button returns to the account page and
 * the submit button runs submitNickname.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.view.View;

class ChangeNicknameClickListener implements View.OnClickListener {

    final ChangeNicknamePanel panel;

    ChangeNicknameClickListener(ChangeNicknamePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (v == panel.backButton) {
            panel.dialog.showAccount();
        }
        if (v == panel.submitButton) {
            panel.submitNickname();
        }
    }
}
