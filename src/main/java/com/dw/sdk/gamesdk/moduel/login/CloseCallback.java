/*
 * Handles the reply to guest registration. Every response goes to LoginResultHandler with no user
 * bean, and a code of 200 closes the login dialog. Failures only show the message as a toast.
 */
package com.dw.sdk.gamesdk.moduel.login;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;
import com.dw.sdk.msdk.utils.ToastUtils;

class CloseCallback implements DWHttpClient.ResponseCallback
{
    final AccountLoginPresenter presenter;

    CloseCallback(AccountLoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg)
    {
        ToastUtils.showToast(presenter.context, msg);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse)
    {
        // No bean is passed here, because guest sign-up has no typed password.
        LoginResultHandler.handleLoginResponse(presenter.context, httpResponse, null, presenter.loginView.getListener());

        if(httpResponse.getCode() == 200)
        {
            presenter.loginView.dismiss();
        }
    }
}
