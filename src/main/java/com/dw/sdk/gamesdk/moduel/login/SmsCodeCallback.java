/*
 * Handles the reply to an SMS code request. A 200 response starts the 60-second resend countdown
 * on the code button and confirms by toast. Any other code, or a failure before a response, only
 * shows the message.
 */
package com.dw.sdk.gamesdk.moduel.login;

import android.widget.TextView;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.utils.ToastUtils;

class SmsCodeCallback implements DWHttpClient.ResponseCallback
{
    final TextView smsTextView;
    final SmsLoginHelper presenter;

    SmsCodeCallback(SmsLoginHelper presenter, TextView smsTextView)
    {
        this.presenter = presenter;
        this.smsTextView = smsTextView;
    }

    @Override
    public void onFailure(int code, String msg)
    {
        ToastUtils.showToast(presenter.context, msg);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse)
    {
        if(httpResponse.getCode() == 200)
        {
            // startCountdown turns 60 seconds into a 60000 ms countdown that ticks every second.
            presenter.startCountdown(60L, smsTextView);
            ToastUtils.showToast(presenter.context, "验证码已发送，请耐心等待！");
        } else
        {
            ToastUtils.showToast(presenter.context, httpResponse.getMessage());
        }
    }
}
