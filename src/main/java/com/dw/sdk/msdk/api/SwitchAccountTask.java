/*
 * A Runnable that asks the static sdkapi to change account. It wraps the caller's listener in a
 * SwitchAccountCallback, which reads this task's context for tracking.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class SwitchAccountTask implements Runnable {
    final BaseTordeNoApi api;
    final Context context;
    final YQResultListener listener;

    SwitchAccountTask(BaseTordeNoApi sdk, Context context, YQResultListener listener) {
        this.api = sdk;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseTordeNoApi.sdkapi.changeAccount(context, new SwitchAccountCallback(this));
    }
}
