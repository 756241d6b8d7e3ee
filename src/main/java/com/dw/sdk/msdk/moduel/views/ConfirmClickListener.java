/*
 * Forwards a click on the confirm dialog's confirm button to the dialog's listener; with no
 * listener set, the click does nothing.
 */
package com.dw.sdk.msdk.moduel.views;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    final ConfirmDialog dialog;

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) dialog.listener.onConfirm();
    }
}
