/*
 * Wraps a caller's response callback so that the owning SdkRequests' shared loading dialog is
 * closed after every request finishes. Each outcome is forwarded to the delegate first and the
 * dialog is dismissed afterwards, so the delegate still sees it showing. The isShowing check makes
 * the wrap harmless for requests that never showed it.
 */
package com.dw.sdk.http.api;

import com.dw.sdk.http.api.client.DWHttpClient;

/**
 * 回调监听的包装类
 * 作用:关闭dialog
 */
class DismissingCallback implements DWHttpClient.ResponseCallback {

    final DWHttpClient.ResponseCallback delegate;
    final SdkRequests owner;

    DismissingCallback(SdkRequests owner, DWHttpClient.ResponseCallback delegate) {
        this.owner = owner; this.delegate = delegate;
    }

    @Override
    public void onFailure(int code, String msg) {
        delegate.onFailure(code, msg);
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss(); // 关闭lodingDialog
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        delegate.onSuccess(response);

        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss(); // 关闭lodingDialog
        }
    }

}
