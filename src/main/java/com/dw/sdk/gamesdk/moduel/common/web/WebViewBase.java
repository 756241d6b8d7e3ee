/*
 * A WebView that turns on JavaScript and DOM storage when it is built, so every SDK page made from
 * it can run scripts and use localStorage without further setup.
 */
package com.dw.sdk.gamesdk.moduel.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * SDK 网页控件：开启 JavaScript 和 DOM 存储
 */
public class WebViewBase extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewBase(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
