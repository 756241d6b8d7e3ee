/*
 * Continue button handler: it dismisses the dialog and logs, and fires no ExitCallback.
 */
package com.dw.sdk.gamesdk.moduel.exit;

import android.view.View;

import com.dw.sdk.msdk.utils.LogUtil;

class ExitContinueListener implements View.OnClickListener {

    final ExitDialog dialog;

    ExitContinueListener(ExitDialog exitDialog) {
        dialog = exitDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        LogUtil.w("继续游戏");
    }
}
