/*
 * A Runnable that shows an exit confirmation dialog on the api's context. The positive button goes
 * to ConfirmClickListener and the negative one to CancelClickListener, and both reach back into
 * this task's api and listener.
 */
package com.dw.sdk.msdk.api;

import android.app.AlertDialog;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class ExitConfirmTask implements Runnable {
    final BaseTordeNoApi api;
    final YQResultListener listener;

    ExitConfirmTask(BaseTordeNoApi sdk, YQResultListener listener) {
        this.api = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Because setCancelable is false, back press cannot dismiss the dialog; the user must pick
        // one of the two buttons.
        new AlertDialog.Builder(this.api.context)
                .setMessage("您确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new ConfirmClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .show();
    }
}
