/*
 * Negative-button handler for the exit confirmation dialog: it cancels the dialog, and the
 * caller's listener gets no callback on this path.
 */
package com.dw.sdk.msdk.api;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ExitConfirmTask task;

    CancelClickListener(ExitConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
