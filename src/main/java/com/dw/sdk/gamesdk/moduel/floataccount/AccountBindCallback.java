/*
 * Handles the reply to a password change sent from ChangePasswordPanel. On every reply the
 * progress indicator is hidden and the server message is shown as a toast. On code 200 the new
 * password replaces the saved one in both LoginDataConfig and AccountStore, the three inputs are
 * cleared and the float dialog returns to the account page.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.utils.AccountStore;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.ZipString;

/**
 * 密码修改回调
 */
class AccountBindCallback implements DWHttpClient.ResponseCallback {
    final ChangePasswordPanel panel;
    /**
     * The new password captured when the request was sent; this is the value saved on success.
     */
    final String password;

    AccountBindCallback(ChangePasswordPanel panel, String password) {
        this.panel = panel;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, error);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, response.getMessage());

        // 更新登录信息
        if (response.getCode() == 200) {
            UserInfoBean user = new UserInfoBean();
            user.setVname(LoginDataConfig.getAccountUname(panel.context));
            user.setUname(LoginDataConfig.getLoginUname(panel.context));
            user.setPwd(password);
            // Stored in the form that the login paths read back with ZipString.zipString2Json, so
            // the next auto-login sends the new password.
            LoginDataConfig.setAccountPwd(panel.context, ZipString.json2ZipString(user.getPwd()));
            new AccountStore(panel.context).save(panel.context, user);

            // 清空输入
            panel.oldPwdInput.setText("");
            panel.newPwdInput.setText("");
            panel.confirmPwdInput.setText("");

            // 返回账号信息页
            panel.dialog.showAccount();
        }
    }
}
