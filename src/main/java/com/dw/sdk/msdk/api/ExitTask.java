/*
 * A Runnable that starts the platform exit flow through the static sdkapi, passing an ExitCallback
 * that reads this task's context and listener.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class ExitTask implements Runnable {
    final BaseTordeNoApi api;
    final Context context;
    final YQResultListener listener;

    ExitTask(BaseTordeNoApi sdk, Context context, YQResultListener listener) {
        this.api = sdk;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // sdkapi is static and must be assigned before run, or this call throws
        // NullPointerException.
        BaseTordeNoApi.sdkapi.exit(context, new ExitCallback(this));
    }
}
