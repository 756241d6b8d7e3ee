/*
 * Single entry point that chooses how a login starts, based on the saved credentials and
 * GameConfig. With no saved name or password the manual LoginDialog opens. With showAutoLoginView
 * "1" the countdown AutoLoginDialog opens. Otherwise the stored credentials are sent at once and
 * LoginCheckCallback decides whether to show a dialog. The floating ball is hidden first on every
 * path.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import android.content.Context;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.ZipString;

/**
 * 登录管理器
 * 单例模式，负责管理登录流程和弹窗显示
 */
public class LoginManager {
    private static LoginManager instance;


    /**
     * Locks and checks again so that concurrent first calls construct only one instance;
     * getInstance skips the lock once the instance is set.
     */
    private static LoginManager createInstance() {
        synchronized (LoginManager.class) {
            if (instance == null) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            return createInstance();
        }
        return instance;
    }

    public void login(Context context, YQResultListener listener) {
        FloatBallManager.getInstance().hide();
        // A null context skips everything, so the listener is never called.
        if (context != null) {
            String username = LoginDataConfig.getAccountUname(context);
            String password = ZipString.zipString2Json(LoginDataConfig.getAccountPwd(context));

            // username is dereferenced and must not be null, while the password check uses the
            // null-tolerant form. For example, a saved name with an empty password still opens the
            // manual dialog.
            if (username.equals("") || "".equals(password)) {
                // 无本地账号信息，显示登录弹窗
                new LoginDialog(context, listener).show();
            } else if (GameConfig.showAutoLoginView.equals("1")) {
                // 自动登录弹窗模式
                new AutoLoginDialog(context, listener).show();
            } else {
                // 自动登录模式
                autoLogin(username, password, context, listener);
            }
        }
    }

    /**
     * 直接显示登录弹窗
     */
    public void showLoginDialog(Context context, YQResultListener listener) {
        FloatBallManager.getInstance().hide();

        // 包装监听器，登录取消时显示悬浮球
        LoginDialog dialog = new LoginDialog(context, new ForwardingResultListener(this, listener, context));
        dialog.show();
    }

    /**
     * 自动登录
     */
    private void autoLogin(String username, String password, Context context, YQResultListener listener) {
        SdkRequests api = new SdkRequests(context);
        // Built but not shown; the callback opens it on failure or for the bind popups.
        LoginDialog dialog = new LoginDialog(context, listener);

        api.login(username, password, new LoginCheckCallback(this, dialog, context, listener), true);
    }
}
