package com.dw.sdk.gamesdk.moduel.exit;

import android.content.Context;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.data.model.UserInfo;
import com.dw.sdk.msdk.api.callback.YQResultListener;

/**
 * Runs on the UI thread, where it fills ExitManager.userInfo and then builds and shows the dialog.
 */
class ExitRunnable implements Runnable {

    final Context context;
    final YQResultListener listener;
    final ExitManager manager;

    ExitRunnable(ExitManager manager, Context context, YQResultListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void run() {
        // This has to come before dialog.show(), because ExitDialog.onCreate reads these values.
        // The exit image url is kept as the user token and the exit link as the user id.
        ExitManager.userInfo = new UserInfo();
        ExitManager.userInfo.setUserToken(GameConfig.exitImg);
        ExitManager.userInfo.setUserId(GameConfig.exitUrl);

        ExitDialog dialog = new ExitDialog(context, new ExitCallbackAdapter(this));
        // Tapping outside or pressing back closes the dialog without reporting an exit.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
