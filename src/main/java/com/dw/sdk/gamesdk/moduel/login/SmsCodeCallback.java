package com.dw.sdk.gamesdk.moduel.login;

import android.widget.TextView;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.utils.ToastUtils;

class SmsCodeCallback implements DWHttpClient.ResponseCallback
{
    final TextView smsTextView;
    final SmsLoginHelper presenter;

    SmsCodeCallback(SmsLoginHelper smsLoginPresenterbak, TextView smsTextView1)
    {
        presenter = smsLoginPresenterbak;
        smsTextView = smsTextView1;
    }

    @Override
    public void onFailure(int i, String s)
    {
        ToastUtils.showToast(presenter.context, s);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse)
    {
        if(httpResponse.getCode() == 200)
        {
            presenter.startCountdown(60L, smsTextView);
            ToastUtils.showToast(presenter.context, "验证码已发送，请耐心等待！");
        } else
        {
            ToastUtils.showToast(presenter.context, httpResponse.getMessage());
        }
    }
}
