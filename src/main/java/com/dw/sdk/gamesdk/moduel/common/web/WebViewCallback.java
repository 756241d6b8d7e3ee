/*
 * Receives page-load events: start with its URL, progress, finish and an error message.
 */
package com.dw.sdk.gamesdk.moduel.common.web;

/**
 * 网页加载状态回调
 */
public interface WebViewCallback {

    void onPageStarted(String url);

    void onProgressChanged(int progress);

    void onPageFinished();

    void onError(String error);
}
