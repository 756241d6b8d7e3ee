/*
 * Lazily created singleton that the game calls for init, login, logout, pay, exit and listener
 * setup; all but initSdk are forwarded to the one SdkDelegate it holds. initSdk replaces that
 * delegate and at once reports success with an empty Bundle, doing no other work. Every other
 * entry point first creates a delegate if none exists, so initSdk need not be called first. The
 * delegate keeps its listeners and web view in static fields, so replacing it loses none of them.
 */
package com.dw.sdk.gamesdk.manager;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.pay.MPayInfo;

/**
 * SDK控制器
 */
public class SdkController {

    /**
     * Set once under the class lock in createInstance; read without the lock in getInstance.
     */
    private static SdkController instance = null;

    public static boolean loggingEnabled = false;

    private SdkDelegate delegate;


    private static SdkController createInstance() {
        synchronized (SdkController.class) {
            if (instance == null) {
                instance = new SdkController();
            }
        }

        return instance;
    }


    /**
     * Checks without the lock first and falls back to createInstance, which checks again inside
     * the lock so two racing first calls still share one instance.
     */
    public static SdkController getInstance() {
        if (instance == null) {
            return createInstance();
        }
        return instance;
    }


    /**
     * 初始化游戏SDK
     *
     * @param activity 上下文
     * @param callback 回调接口
     */
    public void initSdk(Context activity, YQResultListener callback) {
        // A new delegate on each call; callback must not be null, as onSuccess is called on it
        // directly.
        delegate = new SdkDelegate();
        callback.onSuccess(new Bundle());
    }


    /**
     * 登录游戏
     */
    public void startLogin(Context activity, YQResultListener callback) {
        if (delegate == null) {
            delegate = new SdkDelegate();
        }
        delegate.login(activity, callback);
    }

    /**
     * Logout goes through delegate.logout, which shows the login dialog.
     */
    public void startLogout(Context activity, YQResultListener callback) {
        if (delegate == null) {
            delegate = new SdkDelegate();
        }
        delegate.logout(activity, callback);
    }

    /**
     * 设置切换账号监听
     */
    public void setSwitchAccountListener(YQResultListener listener) {
        if (delegate == null) {
            delegate = new SdkDelegate();
        }
        // The listener is stored as the delegate's static switchAccountListener.
        delegate.setSwitchAccountListener(listener);
    }


    /**
     * 设置返回登录监听
     */
    public void setBackToLoginListener(YQResultListener listener) {
        if (delegate == null) {
            delegate = new SdkDelegate();
        }
        delegate.setBackToLoginListener(listener);
    }


    /**
     * 充值入口
     *
     * @param activity 上下文
     * @param payInfo  充值信息
     * @param callback 回调接口
     */
    public void pay(Context activity, MPayInfo payInfo, YQResultListener callback) {
        if (delegate == null) {
            delegate = new SdkDelegate();
        }
        delegate.pay(activity, payInfo, callback);
    }


    /**
     * 退出游戏
     */
    public void exitGame(Context activity, YQResultListener callback) {
        if (delegate == null) {
            delegate = new SdkDelegate();
        }
        delegate.showExitFlow(activity, callback);
    }

    /**
     * 设置WebView
     */
    public void setWebView(WebView webView) {
        if (delegate == null) {
            delegate = new SdkDelegate();
        }
        delegate.setWebViewRef(webView);

    }
}
