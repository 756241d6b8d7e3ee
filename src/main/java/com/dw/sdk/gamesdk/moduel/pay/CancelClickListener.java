/*
 * Negative button of PayDialog's exit confirmation; it leaves the payment page open.
 */
package com.dw.sdk.gamesdk.moduel.pay;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PayDialog dialog;

    CancelClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The parameter shadows the field, so this cancels the AlertDialog and not the PayDialog.
        dialog.cancel();
    }
}
