/*
 * A Runnable that starts platform login through the static sdkapi. It wraps the caller's listener
 * in a LoginCallback, which also uses this task's context for tracking.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;

import com.dw.sdk.msdk.api.callback.YQResultListener;

class LoginTask implements Runnable {
    final BaseTordeNoApi api;
    final Context context;
    final YQResultListener listener;

    LoginTask(BaseTordeNoApi sdk, Context context, YQResultListener listener) {
        this.api = sdk;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // sdkapi must be non-null when this runs.
        BaseTordeNoApi.sdkapi.login(context, new LoginCallback(this));
    }
}
