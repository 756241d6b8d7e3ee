/*
 * When the splash dialog is dismissed, it runs platform SDK initialisation again on the api,
 * reusing the api's stored baseInitListener for the result.
 */
package com.dw.sdk.msdk.api;

import com.dw.sdk.msdk.moduel.views.SplashDialog;

class RetryInitListener implements SplashDialog.SplashDismissListener {
    final BaseTordeNoApi api;

    RetryInitListener(BaseTordeNoApi sdk) {
        this.api = sdk;
    }

    @Override
    public void onDismiss() {
        this.api.initPlatformSDK(api.baseInitListener);
    }
}
