/*
 * Handles the server reply to a password-reset request sent by FindPwdView.submit. Every
 * successful reply is toasted and passed to LoginResultHandler as a login result, and only code
 * 200 also closes the login dialog.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.moduel.login.LoginResultHandler;
import com.dw.sdk.msdk.utils.ToastUtils;

class AccountResetCallback implements DWHttpClient.ResponseCallback {
    final FindPwdView owner;
    /**
     * FindPwdView.submit fills this with the new password the user typed, not the phone number.
     */
    final String phone;

    AccountResetCallback(FindPwdView owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ToastUtils.showToast(this.owner.context, response.getMessage());
        UserInfoBean user = new UserInfoBean();
        // The reset password goes into a fresh bean as its pwd before the response is handled as a
        // login.
        user.setPwd(this.phone);
        LoginResultHandler.handleLoginResponse(this.owner.context, response, user, this.owner.dialog.getListener());
        // Any other code leaves the dialog open, so the user can correct the input after reading
        // the toast.
        if (response.getCode() == 200) {
            this.owner.dialog.dismiss();
        }
    }

    /**
     * Transport failures show their message and leave the dialog open.
     */
    @Override
    public void onFailure(int statusCode, String message) {
        ToastUtils.showToast(this.owner.context, message);
    }
}
