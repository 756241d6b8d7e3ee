/*
 * Supports the account registration page. register checks that both fields are filled before
 * sending the request, and PasswordLoginCallback handles the reply. The other methods switch
 * pages, toggle password masking or cancel the login.
 */
package com.dw.sdk.gamesdk.moduel.login;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.dw.sdk.gamesdk.moduel.autologin.LoginDialog;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

public class PasswordLoginHelper {
    Context context;

    LoginDialog loginView;

    /**
     * True means the next toggle switches the field to plain text with the open-eye icon; false
     * means the next toggle masks it again.
     */
    private boolean passwordVisible = true;

    private SdkRequests httpApi;

    public PasswordLoginHelper(Context context, LoginDialog loginView, SdkRequests httpApi) {
        this.context = context;
        this.loginView = loginView;
        this.httpApi = httpApi;
    }

    public void register(EditText etAccount, EditText etPassword) {
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();

        // Each empty field stops the request with its own toast. The password also goes to the
        // callback so it can be attached to the login result.
        if (account.equals("")) {
            ToastUtils.showToast(context, "请输入您的账号");
            return;
        }

        if (password.equals("")) {
            ToastUtils.showToast(context, "请输入您的密码");
            return;
        }

        httpApi.registerAccount(account, password, new PasswordLoginCallback(this, password));
    }

    public void openAccountPage() {
        loginView.showAccountPage();
    }

    public void openPhoneRegister() {
        loginView.showPhonePage();
    }

    public void togglePasswordVisibility(ImageView ivPasswordVisibility, EditText passwordText) {
        // HideReturnsTransformationMethod shows the text unmasked and PasswordTransformationMethod
        // masks it; the icon, looked up by resource name, is set to match.
        if (passwordVisible) {
            passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 小眼睛睁着
            ivPasswordVisibility.setImageResource(LayoutUtil.getIdByName("tordeno_open_eye_icon", "drawable", context));
        } else {
            passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 小眼睛闭着
            ivPasswordVisibility.setImageResource(LayoutUtil.getIdByName("tordeno_close_eye_icon", "drawable", context));
        }
        passwordVisible = !passwordVisible;
    }

    public void cancelLogin() {
        // Reports the same cancellation as the panel's close action, code 205 to the dialog's
        // listener, and then dismisses.
        loginView.getListener().onFail(205, "取消登录");
        loginView.dismiss();
    }
}
