/*
 * Adapts an HTTP response callback to login. A completed HTTP round trip goes to
 * SimpleLoginHandler.handleLoginResponse, together with the context and both listeners. A
 * transport failure becomes onFail with code 203 and the client's message.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.api.callback.MLoginListener;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.moduel.login.SimpleLoginHandler;

class LoginHttpCallback implements DWHttpClient.ResponseCallback {
    final Platform platform;
    final YQResultListener listener;
    final Context context;
    final MLoginListener loginListener;


    LoginHttpCallback(Platform platform, YQResultListener listener, Context context, MLoginListener loginListener) {
        this.platform = platform;
        this.listener = listener;
        this.context = context;
        this.loginListener = loginListener;
    }

    @Override
    public void onFailure(int code, String msg) {
        // The HTTP client's own code is dropped, so callers see 203 for every transport failure.
        listener.onFail(203, msg);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // This class does not inspect the status or body; SimpleLoginHandler decides success or
        // failure.
        SimpleLoginHandler.handleLoginResponse(context, response, listener, loginListener);
    }
}
