/*
 * Acts on the logout confirmation. Confirming closes the floating dialog if it is open, closes the
 * confirm dialog, clears GameConfig.loggedIn, then calls backToLoginListener with an empty Bundle;
 * cancelling only closes the confirm dialog.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.os.Bundle;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.manager.SdkDelegate;
import com.dw.sdk.msdk.moduel.views.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final AccountPanelClickListener listener;
    final ConfirmDialog dialog;

    LogoutConfirmListener(AccountPanelClickListener listener, ConfirmDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        if (listener.panel.dialog.isShowing()) {
            listener.panel.dialog.dismiss();
        }
        dialog.dismiss();
        // Cleared before the listener is called, so the flag is already false when it runs.
        GameConfig.loggedIn = false;
        SdkDelegate.backToLoginListener.onSuccess(new Bundle());
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
