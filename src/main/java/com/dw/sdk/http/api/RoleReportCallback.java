/*
 * Callback for role reports that logs the outcome under the "roleInfo" tag, together with the
 * action and the caller's original role parameters. Code 200 is logged as a success and any other
 * code as a failed report, while transport failures reach onFailure and are ignored.
 */
package com.dw.sdk.http.api;

import android.util.Log;

import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.utils.LogUtil;

import java.util.HashMap;

class RoleReportCallback implements DWHttpClient.ResponseCallback {

    final SdkRequests owner;
    final String action;
    final HashMap params;

    RoleReportCallback(SdkRequests owner, String action , HashMap params) {
        this.owner = owner; this.action = action;this.params = params;
    }


    @Override
    public void onFailure(int statusCode, String errTip) {

    }

    @Override
    public void onSuccess(HttpResponse result) {

        if (result.getCode() == 200) {
            LogUtil.w(action + "上报成功");
            Log.w("roleInfo",action + "上报成功" +", info: " + params.toString());
        } else{
            Log.w("roleInfo",action + "上报失败" +", info: " + params.toString());
        }
    }
}
