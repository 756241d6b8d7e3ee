/*
 * Turns the codes posted by PayDialog.sendMessage into a single final result on the handler's
 * thread.
 */
package com.dw.sdk.gamesdk.moduel.pay;

import android.os.Handler;
import android.os.Message;

import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.msdk.utils.LogUtil;

class PayDialogHandler extends Handler {
    final PayDialog dialog;

    PayDialogHandler(PayDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // Stops any in-flight load before the dialog goes away.
            if (dialog.webView != null)
                dialog.webView.stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a still-visible dialog is dismissed and has the float ball restored; the result
        // below is reported either way.
        if (dialog.isShowing()) {
            dialog.dismiss();
            FloatBallManager.getInstance().show(dialog.context);
        }
        switch (msg.what) {
            case 0:
                dialog.onPayFail("支付失败");
                break;
            case 1:
                dialog.onPaySuccess();
                break;
            case 2:
                dialog.onPayCancel("支付取消");
                break;
            // Code 3 only logs, but the dialog has already been dismissed above. Unknown codes
            // likewise dismiss it without reporting a result.
            case 3:
                LogUtil.w("支付跳转");
                break;
        }

    }


}
