/*
 * Callback for fire-and-forget error reports: transport failures are ignored, and only a response
 * whose code is 200 is logged as a successful upload for the given action. Any other code is
 * dropped silently.
 */
package com.dw.sdk.http.api;

import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.utils.LogUtil;

class ErrorLogCallback implements DWHttpClient.ResponseCallback {

    final SdkRequests owner;
    final String action;

    ErrorLogCallback(SdkRequests owner, String action ) {
        this.owner = owner; this.action = action;
    }


    @Override
    public void onFailure(int statusCode, String errTip) {

    }

    @Override
    public void onSuccess(HttpResponse result) {
        if (result.getCode() == 200) {
            LogUtil.w(action + "错误日志上报成功");
        }
    }
}
