/*
 * Sends clicks on the phone bind page to the panel: back returns to the account page, and the
 * other two buttons run the code request or the bind submit.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.view.View;

class BindPhoneClickListener implements View.OnClickListener {
    final BindPhonePanel panel;

    BindPhoneClickListener(BindPhonePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (v == panel.backButton) {
            panel.dialog.showAccount();
        }

        if (v == panel.sendCodeButton) {
            //发送验证码
            panel.requestCode();
        }

        if (v == panel.submitButton) {
            //提交绑定
            panel.submitBind();
        }
    }
}
