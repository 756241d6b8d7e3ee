/*
 * A Runnable that hands the caller's payment info and listener straight to the static sdkapi.pay.
 * Unlike LoginTask and SwitchAccountTask, it adds no wrapping callback.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;

import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.pay.MPayInfo;

class PayTask implements Runnable {
    final BaseTordeNoApi api;
    final Context context;
    final MPayInfo info;
    final YQResultListener listener;

    PayTask(BaseTordeNoApi sdk, Context context, MPayInfo minfo, YQResultListener listener) {
        this.api = sdk;
        this.context = context;
        this.info = minfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The static sdkapi must be non-null when this runs.
        BaseTordeNoApi.sdkapi.pay(context, info, listener);
    }
}
