/*
 * Sends clicks on the QQ bind page to the panel: the back button returns to the account page and
 * the submit button runs submitQq.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.view.View;

class BindQqClickListener implements View.OnClickListener {
    final BindQqPanel panel;

    BindQqClickListener(BindQqPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (v == panel.backButton) {
            panel.dialog.showAccount();
        }
        if (v == panel.submitButton) {
            //提交绑定
            panel.submitQq();
        }
    }
}
