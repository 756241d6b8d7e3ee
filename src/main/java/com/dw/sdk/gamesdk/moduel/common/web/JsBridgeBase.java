/*
 * Defines the JavaScript-callable pay callbacks that a payment page invokes; each base method only
 * writes a warning log, so real handling belongs in a subclass override.
 */
package com.dw.sdk.gamesdk.moduel.common.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dw.sdk.msdk.utils.LogUtil;

/**
 * 支付页面调用的 JavaScript 接口（以 payUtils 注册）。子类覆写这些方法处理支付结果。
 */
public class JsBridgeBase {

    /**
     * The activity and web view are accepted but not kept, so the base holds no state.
     */
    public JsBridgeBase(Activity activity, WebView webView) {
    }

    /**
     * 关闭支付页面
     */
    @JavascriptInterface
    public void payClose() {
        LogUtil.w("JsBridge--->payClose");
    }

    /**
     * 支付成功
     */
    @JavascriptInterface
    public void paySuccess() {
        LogUtil.w("JsBridge--->paySuccess");
    }

    /**
     * 支付失败
     */
    @JavascriptInterface
    public void payFail() {
        LogUtil.w("JsBridge--->payFail");
    }
}
