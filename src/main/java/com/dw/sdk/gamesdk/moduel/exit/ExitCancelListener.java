/*
 * Exit button handler: dismisses the dialog, clears GameConfig.exiting, then fires the dialog's
 * ExitCallback, in that order.
 */
package com.dw.sdk.gamesdk.moduel.exit;

import android.view.View;

import com.dw.sdk.gamesdk.config.GameConfig;

class ExitCancelListener implements View.OnClickListener {

    final ExitDialog dialog;

    ExitCancelListener(ExitDialog exitDialog) {
        dialog = exitDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        GameConfig.exiting = false;
        dialog.callback.onExit();
    }
}
