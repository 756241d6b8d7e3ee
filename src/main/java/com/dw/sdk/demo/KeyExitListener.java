/*
 * Exit callback used by the back key: success kills the process with System.exit(0), and failure
 * leaves the activity open.
 */
package com.dw.sdk.demo;

import android.os.Bundle;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class KeyExitListener implements YQResultListener {

    final MainActivity activity;

    KeyExitListener(MainActivity activity) {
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
