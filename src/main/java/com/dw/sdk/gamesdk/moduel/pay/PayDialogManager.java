/*
 * A lazily created singleton builds the payment URL from MPayInfo and opens a PayDialog on it; the
 * dialog then reports the result to the listener.
 */
package com.dw.sdk.gamesdk.moduel.pay;

import android.content.Context;

import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.http.api.HttpUtils;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.pay.MPayInfo;

import java.io.IOException;

/**
 * Sdk支付管理器
 */

public class PayDialogManager {

    private static PayDialogManager instance;

    private static PayDialogManager createInstance() {
        synchronized (PayDialogManager.class) {
            // Checked inside the lock, so concurrent first calls create only one instance.
            if (instance == null)
                instance = new PayDialogManager();
        }
        return instance;
    }

    public static PayDialogManager getInstance() {
        // The fast path reads the field without locking.
        return instance == null ? createInstance() : instance;
    }

    /**
     * 调出Sdk支付弹框
     */
    public void pay(Context context, final MPayInfo mpayInfo, final YQResultListener listener) {
        // A null context returns without notifying the listener.
        if (context == null) return;
        try {
            String url = HttpUtils.buildPayUrl(context, ApiUrls.payCenterUrl, mpayInfo); //获得带参数的url
            PayDialog payDialog = new PayDialog(context, url, listener); //通过url链接弹起一个 web
            payDialog.show();
        } catch (IOException e) {
            // An IOException from building the URL is reported as failure 203, and no dialog is
            // shown.
            e.printStackTrace();
            listener.onFail(203, "支付异常");
        }
    }


}
