/*
 * Forwards a click on the confirm dialog's cancel button to the dialog's listener, and does
 * nothing when none is set.
 */
package com.dw.sdk.msdk.moduel.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    final ConfirmDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) dialog.listener.onCancel();
    }
}
