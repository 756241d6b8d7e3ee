package com.dw.sdk.gamesdk.moduel.login;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;
import com.dw.sdk.msdk.utils.ToastUtils;

class CloseCallback implements DWHttpClient.ResponseCallback
{
    final AccountLoginPresenter presenter;

    CloseCallback(AccountLoginPresenter accountLoginPresenterbak)
    {
        presenter = accountLoginPresenterbak;
    }

    @Override
    public void onFailure(int i, String s)
    {
        ToastUtils.showToast(presenter.context, s);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse)
    {
        LoginResultHandler.handleLoginResponse(presenter.context, httpResponse, null, presenter.loginView.getListener());

        if(httpResponse.getCode() == 200)
        {
            presenter.loginView.dismiss();
        }
    }
}
