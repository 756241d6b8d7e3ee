/*
 * Wraps the listener given to LoginTask. A successful login is forwarded first, then logged with
 * the bundle contents, then reported to Umeng and ReYun if their debug flags are 0. Failures are
 * forwarded unchanged.
 */
package com.dw.sdk.msdk.api;

import android.os.Bundle;

import com.dw.sdk.analytics.ReYunTracker;
import com.dw.sdk.analytics.UmengTracker;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.utils.LogUtil;

class LoginCallback implements YQResultListener {
    final LoginTask task;

    LoginCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // The caller is notified before logging and tracking, so an exception from a tracker
        // happens only after the game already has the result.
        this.task.listener.onSuccess(bundle);
        // A null bundle would throw here, after the caller has already been notified.
        LogUtil.w("<----登陆完成===" + "{ " + bundle.toString() + "}");
        if (BaseTordeNoApi.initParams.getUMDebug() == 0) {
            UmengTracker.getInstance().onLogin(task.context);
        }
        if (BaseTordeNoApi.initParams.getReyunDebug() == 0) {
            ReYunTracker.getInstance().onLogin(task.context);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        this.task.listener.onFail(code, msg);
    }
}
