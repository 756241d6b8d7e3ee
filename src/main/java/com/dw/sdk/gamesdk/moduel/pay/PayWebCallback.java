/*
 * Connects page events from both web clients to PayDialog's loading indicator, and treats a load
 * error as a failed payment.
 */
package com.dw.sdk.gamesdk.moduel.pay;

import com.dw.sdk.gamesdk.moduel.common.web.WebViewCallback;
import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.msdk.utils.ToastUtils;

class PayWebCallback implements WebViewCallback {
    final PayDialog dialog;

    PayWebCallback(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(String title) {
        dialog.showLoading();
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // For example, 42 becomes " 42 %". updateLoading applies it only while the loading dialog
        // is visible.
        dialog.updateLoading(" " + newProgress + " %");
    }


    @Override
    public void onPageFinished() {
        try {
            dialog.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Reports 203 directly instead of through the handler, then dismisses.
        if (dialog.listener != null)
            dialog.listener.onFail(203, error);
        try {
            dialog.dismiss();
            FloatBallManager.getInstance().show(dialog.context);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Shown in all cases, even if dismiss throws and even when the listener was already
            // notified.
            ToastUtils.showToast(dialog.context, error);
        }
    }
}
