/*
 * Positive-button handler for the exit confirmation dialog that ExitConfirmTask builds.
 */
package com.dw.sdk.msdk.api;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dw.sdk.msdk.model.login.LoginDataConfig;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ExitConfirmTask task;

    ConfirmClickListener(ExitConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored login token is cleared before success is reported, so it is already empty
        // when the caller's onSuccess runs.
        LoginDataConfig.setLoginToken(this.task.api.context, "");
        // Success carries an empty Bundle, so no result data comes with the confirmation.
        this.task.listener.onSuccess(new Bundle());
    }
}
