/*
 * Wraps the listener given to SwitchAccountTask. Success is forwarded first, logged with the
 * bundle, then recorded as a login with Umeng and ReYun if their debug flags are 0. Failures pass
 * straight through.
 */
package com.dw.sdk.msdk.api;

import android.os.Bundle;

import com.dw.sdk.analytics.ReYunTracker;
import com.dw.sdk.analytics.UmengTracker;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.utils.LogUtil;

class SwitchAccountCallback implements YQResultListener {
    final SwitchAccountTask task;

    SwitchAccountCallback(SwitchAccountTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        this.task.listener.onSuccess(bundle);
        LogUtil.w("<----切换账号登陆完成===" + "{ " + bundle.toString() + "}");
        // An account switch is tracked with the same onLogin calls as a normal login.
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
