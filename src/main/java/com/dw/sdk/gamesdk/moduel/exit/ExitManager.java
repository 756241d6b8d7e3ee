/*
 * Lazily created singleton that starts the exit dialog on the caller's UI thread; the static
 * userInfo carries the exit image url and link into ExitDialog.
 */
package com.dw.sdk.gamesdk.moduel.exit;

import android.app.Activity;
import android.content.Context;

import com.dw.sdk.gamesdk.data.model.UserInfo;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.utils.LogUtil;

/**
 * 退出对话管理器
 */
public class ExitManager {

    private static ExitManager instance = null;


    private static ExitManager createInstance() {
        synchronized (ExitManager.class) {
            if (instance == null) {
                instance = new ExitManager();
            }
        }

        return instance;
    }


    public static ExitManager getInstance() {
        if (instance == null) {
            return createInstance();
        }
        return instance;
    }


    /**
     * 显示退出对话
     */
    public void showExitDialog(Context context, YQResultListener listener) {
        // A null context is ignored and the listener is never called; a non-null context must be
        // an Activity, because it is cast for runOnUiThread.
        if (context != null) {
            LogUtil.w("S层开始退出游戏");
            ((Activity) context).runOnUiThread(new ExitRunnable(this, context, listener));
        }
    }

    public static UserInfo userInfo;


}
