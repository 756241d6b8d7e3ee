/*
 * Forwards page-load progress, 0 to 100 as WebView reports it, to a WebViewCallback; the
 * callback's other methods are not driven from here.
 */
package com.dw.sdk.gamesdk.moduel.common.web;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页加载进度报告给 WebViewCallback
 */
public class PayWebChromeClient extends WebChromeClient {

    private WebViewCallback callback;

    /**
     * The context is not stored.
     */
    public PayWebChromeClient(Context context, WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A null callback is allowed and simply drops the update.
        if (callback != null) callback.onProgressChanged(newProgress);
    }
}
