/*
 * Handles the order-creation HTTP response for a payment. A transport failure or a non-200 code
 * ends in onFail with code 203. Otherwise the JSON body gives the order number, the channel data
 * and an encrypted block that CipherHelper decrypts. The decrypted JSON's flag chooses between
 * SdkController payment and Platform.payPlatform, each wrapped in a listener that reads info and
 * listener back from this object.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;

import com.dw.sdk.gamesdk.manager.SdkController;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.utils.CipherHelper;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayHttpCallback implements DWHttpClient.ResponseCallback {
    final Platform platform;
    final Context context;
    final MPayInfo info;
    final YQResultListener listener;


    PayHttpCallback(Platform platform, Context context, MPayInfo info, YQResultListener listener) {
        this.platform = platform;
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String msg) {
        // isPay is set to true on every outcome, failure included, before the caller hears
        // anything.
        this.platform.isPay = true;
        listener.onFail(203, msg);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        this.platform.isPay = true;

        // The status is checked before parsing. For example, a 500 shows the server message as a
        // toast and then fails with 203.
        if (httpResponse.getCode() != 200) {
            ToastUtils.showToast(this.context, httpResponse.getMessage());
            listener.onFail(203, httpResponse.getMessage());
            return;
        }

        JSONObject object;
        try {
            object = new JSONObject(httpResponse.getBody());
            // If any of the three keys is missing, getString throws JSONException, which leads to
            // the catch below and a 203 failure.
            String morderNo = object.getString("m_order_no");
            String cchdata = object.getString("cch_data");
            String cdata = new CipherHelper(this.context).decrypt(object.getString("cdata"));
            // info is changed in place; the order id set here is what the downstream callbacks
            // later send to the trackers.
            this.info.setMoid(morderNo);//设置订单号
            this.info.setExt(this.platform.ext);//设置扩展参数
            JSONObject pobj = new JSONObject(cdata);
            String pcode = pobj.getString("flag");
            LogUtil.w("pcode = " + pcode);
            // Any flag other than exactly "1", such as "0", takes the platform branch with the
            // channel data.
            if (pcode.equals("1")) {//调起游戏官方支付
                SdkController.getInstance().pay(this.context, this.info,
                        new PayGameCallback(this));
            } else {//调起平台支付
                this.platform.payPlatform(this.context, this.info, cchdata,
                        new PayPlatformCallback(this));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFail(203, "支付异常");
        }
    }
}
