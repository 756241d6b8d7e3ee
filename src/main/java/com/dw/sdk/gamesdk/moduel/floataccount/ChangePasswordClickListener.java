/*
 * Sends clicks on the password page to the panel: the back button returns to the account page and
 * the submit button runs submitPassword.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordPanel panel;

    ChangePasswordClickListener(ChangePasswordPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (view == panel.backButton) {
            panel.dialog.showAccount();
        }

        if (view == panel.submitButton) {
            panel.submitPassword();
        }
    }
}
