/*
 * Carries either a response or a failure code and message from the worker thread to the main
 * looper; DWHttpClient builds it with only one of the two filled in.
 */
package com.dw.sdk.http.api.client;

import com.dw.sdk.http.api.HttpResponse;

/**
 * Hands a request's result to its callback on the main thread: the response, or else the failure.
 */
class DeliverTask implements Runnable {
    final DWHttpClient.ResponseCallback callback;
    final HttpResponse response;
    final int code;
    final String msg;

    DeliverTask(DWHttpClient.ResponseCallback callback, HttpResponse response, int code, String msg) {
        this.callback = callback;
        this.response = response;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The branch depends only on whether response is non-null; code and msg are ignored on
        // success.
        if (response != null) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(code, msg);
        }
    }
}
