/*
 * Exit callback for the exit button: success ends the process at once, and failure does nothing,
 * so the game keeps running.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class ExitResultListener implements YQResultListener {

    final MainActivity activity;

    ExitResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        //狂暴退出
        System.exit(0);
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {

    }
}
