/*
 * Positive button of the exit confirmation; it posts code 2, which PayDialogHandler turns into
 * dismissal plus a cancel result.
 */
package com.dw.sdk.gamesdk.moduel.pay;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PayDialog dialog;

    ConfirmClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.sendMessage(2);
    }
}
