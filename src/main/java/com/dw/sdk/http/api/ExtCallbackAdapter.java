/*
 * Adapts DWHttpClient's response callback to the ExtCallback interface, passing onFailure to
 * onFail and onSuccess straight through with the same code, message or response. ExtHttpManager
 * callers therefore never implement the client's callback type.
 */
package com.dw.sdk.http.api;

import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.http.api.listener.ExtCallback;

/**
 * 回调监听的包装类
 */
class ExtCallbackAdapter implements DWHttpClient.ResponseCallback {

    final ExtHttpManager manager;
    final ExtCallback callback;

    ExtCallbackAdapter(ExtHttpManager httpManager,ExtCallback callback) {
        this.manager = httpManager;
        this.callback=callback;
    }

    @Override
    public void onFailure(int code, String defaultMsg) {
        callback.onFail(code, defaultMsg);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        callback.onSuccess(response);
    }
}
