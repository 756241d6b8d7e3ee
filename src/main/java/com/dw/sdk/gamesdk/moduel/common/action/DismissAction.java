package com.dw.sdk.gamesdk.moduel.common.action;

import android.content.Context;

import com.dw.sdk.gamesdk.moduel.common.dialog.LoginDialog;

/**
 * Handler that closes the dialog on back and on close. Reset does nothing.
 */
public class DismissAction extends ActionHandler {

    private LoginDialog dialog;

    public DismissAction(Context context, LoginDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }

    @Override
    public void onReset() {

    }
}
