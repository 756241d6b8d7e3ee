package com.dw.sdk.gamesdk.moduel.login;

import com.dw.sdk.analytics.TouTiaoTracker;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;
import com.dw.sdk.msdk.utils.ToastUtils;

class PasswordLoginCallback implements DWHttpClient.ResponseCallback
{
    final String account;
    final PasswordLoginHelper presenter;

    PasswordLoginCallback(PasswordLoginHelper registerPresenterbak, String s)
    {
        presenter = registerPresenterbak;
        account = s;
    }

    @Override
    public void onFailure(int i, String s)
    {
        ToastUtils.showToast(presenter.context, s);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse)
    {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setPwd(account);
        LoginResultHandler.handleLoginResponse(presenter.context, httpResponse, userInfoBean, presenter.loginView.getListener());

        if(httpResponse.getCode() == 200)
        {
            presenter.loginView.dismiss();
            TouTiaoTracker.getInstance().onRegister("game", true);
        }
    }
}
