/*
 * Thin forwarding layer: login and logout go to the LoginManager singleton, pay to
 * PayDialogManager and exit to ExitManager. The three setters write static fields that other code
 * reads. Logout reuses the login dialog.
 */
package com.dw.sdk.gamesdk.manager;

import android.content.Context;
import android.webkit.WebView;

import com.dw.sdk.gamesdk.moduel.autologin.LoginManager;
import com.dw.sdk.gamesdk.moduel.pay.PayDialogManager;
import com.dw.sdk.gamesdk.moduel.exit.ExitManager;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.pay.MPayInfo;

/**
 * SDK委托类
 */
public class SdkDelegate {

    /**
     * These fields are static so they are shared by every delegate instance and kept when
     * SdkController recreates its delegate. The web view is released at the activity's
     * onDestroy (BaseTordeNoApi.onDestroy).
     */
    public static YQResultListener switchAccountListener;
    public static YQResultListener backToLoginListener;
    public static WebView webView;

    public void login(Context activity, YQResultListener callback) {
        LoginManager.getInstance().login(activity, callback);
    }

    public void logout(Context activity, YQResultListener callback) {
        LoginManager.getInstance().showLoginDialog(activity, callback);
    }

    /**
     * payInfo is passed on as given; this layer does no checking.
     */
    public void pay(Context activity, MPayInfo payInfo, YQResultListener callback) {
        PayDialogManager.getInstance().pay(activity, payInfo, callback);
    }

    public void showExitFlow(Context activity, YQResultListener callback) {
        ExitManager.getInstance().showExitDialog(activity, callback);
    }

    public void setSwitchAccountListener(YQResultListener listener) {
        // Overwrites any earlier listener, so only the last one set is kept; passing null clears
        // it.
        SdkDelegate.switchAccountListener = listener;
    }

    public void setBackToLoginListener(YQResultListener listener) {
        SdkDelegate.backToLoginListener = listener;
    }

    /**
     * Keeps a static reference to the view until another call replaces or clears it.
     */
    public void setWebViewRef(WebView webView) {
        SdkDelegate.webView = webView;
    }

}
