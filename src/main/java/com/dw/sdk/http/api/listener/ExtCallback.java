/*
 * Result callback for an extended request: the parsed response, or a failure code and message.
 */
package com.dw.sdk.http.api.listener;

import com.dw.sdk.http.api.HttpResponse;

/**
 * ExtHttpManager.extReauset 的结果回调
 */
public interface ExtCallback {

    void onSuccess(HttpResponse response);

    void onFail(int code, String msg);
}
