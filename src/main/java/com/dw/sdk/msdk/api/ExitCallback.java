/*
 * Wraps the listener given to ExitTask. When the exit succeeds, it clears the stored login token,
 * reports the exit to ReYun if its debug flag is 0, and then forwards the bundle. Failures pass
 * straight through.
 */
package com.dw.sdk.msdk.api;

import android.os.Bundle;

import com.dw.sdk.analytics.ReYunTracker;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.login.LoginDataConfig;

class ExitCallback implements YQResultListener {
    final ExitTask task;

    ExitCallback(ExitTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LoginDataConfig.setLoginToken(this.task.context, "");
        // Only a ReYun debug value of 0 makes the tracker call; any other value skips it.
        if (BaseTordeNoApi.initParams.getReyunDebug() == 0) {
            ReYunTracker.getInstance().exit();
        }
        this.task.listener.onSuccess(bundle);
    }

    @Override
    public void onFail(int code, String msg) {
        this.task.listener.onFail(code, msg);
    }
}
