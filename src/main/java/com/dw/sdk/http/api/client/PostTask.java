/*
 * Binds one request's url, params and callback to the client so a plain Thread can run it; execute
 * does all the I/O and delivers the result.
 */
package com.dw.sdk.http.api.client;

import java.util.HashMap;

/**
 * Runs one form POST on the client's background thread.
 */
class PostTask implements Runnable {
    final DWHttpClient client;
    final String url;
    final HashMap<String, String> params;
    final DWHttpClient.ResponseCallback callback;

    PostTask(DWHttpClient client, String url, HashMap<String, String> params, DWHttpClient.ResponseCallback callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        client.execute(url, params, callback);
    }
}
