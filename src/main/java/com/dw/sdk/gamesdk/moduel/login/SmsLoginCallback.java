/*
 * Handles the reply to phone-number registration. Like the account path, it forwards the response
 * and the typed password to LoginResultHandler. On code 200 it closes the dialog and records a
 * registration event with the tracker singleton; on any other code only the handler runs. Failures
 * before a response show a toast.
 */
package com.dw.sdk.gamesdk.moduel.login;

import com.dw.sdk.analytics.TouTiaoTracker;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;
import com.dw.sdk.msdk.utils.ToastUtils;

class SmsLoginCallback implements DWHttpClient.ResponseCallback
{
    final String password;
    final SmsLoginHelper presenter;

    SmsLoginCallback(SmsLoginHelper presenter, String password)
    {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onFailure(int code, String msg)
    {
        ToastUtils.showToast(presenter.context, msg);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse)
    {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setPwd(password);
        LoginResultHandler.handleLoginResponse(presenter.context, httpResponse, userInfoBean, presenter.loginView.getListener());

        if(httpResponse.getCode() == 200)
        {
            presenter.loginView.dismiss();
            TouTiaoTracker.getInstance().onRegister("game", true);
        }
    }
}
