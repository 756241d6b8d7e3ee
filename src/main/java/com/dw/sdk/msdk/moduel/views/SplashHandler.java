/*
 * Closes the splash dialog when its delayed message arrives, then notifies the dismiss listener if
 * one is set; the message content is ignored.
 */
package com.dw.sdk.msdk.moduel.views;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashDialog owner;

    SplashHandler(SplashDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.dismiss();
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
        }
    }
}
