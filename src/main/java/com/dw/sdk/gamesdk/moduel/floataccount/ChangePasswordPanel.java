/*
 * Runs the password change page: it shows the account name from LoginDataConfig and checks the
 * old, new and confirm entries locally. Only then does it show the progress and send the change
 * through SdkRequests, with a callback that receives the new password. createView must run before
 * bindListeners and submitPassword.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.floating.FloatDialog;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

public class ChangePasswordPanel extends BaseView {

    FloatDialog dialog;

    private View rootView;
    ImageView backButton;
    Button submitButton;
    private TextView usernameText;
    EditText oldPwdInput, newPwdInput, confirmPwdInput;
    private SdkRequests httpClient;

    public ChangePasswordPanel(Context context, FloatDialog dialog, SdkRequests httpClient) {
        super(context);
        this.dialog = dialog;
        this.httpClient = httpClient;
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_float_change_pwd");
        backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_fix_pwd_backImg", "id", context));

        usernameText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_fix_pwd_uname", "id", context));
        oldPwdInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_fix_pwd_opwd", "id", context));
        newPwdInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_fix_pwd_newpwd", "id", context));
        confirmPwdInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_fix_pwd_newpwd_a", "id", context));
        submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_fix_pwd_bt", "id", context));

        /*初始化数据*/
        usernameText.setText(LoginDataConfig.getAccountUname(context));

        return rootView;
    }

    @Override
    public void bindListeners() {
        ChangePasswordClickListener listener = new ChangePasswordClickListener(this);
        backButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    final void submitPassword() {
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String confirmPwd = confirmPwdInput.getText().toString();
        // Checks stop at the first failure in this order: empty old, empty new, empty confirm, new
        // equal to old, then new different from confirm. For example, old abc, new abc and confirm
        // abd gives the same-as-old message, not the mismatch.
        if (oldPwd.equals("")) {
            ToastUtils.showToast(context, "请输入您的当前账号的密码");
        } else {
            if (newPwd.equals("")) {
                ToastUtils.showToast(context, "请输入新密码");
            } else {
                if (confirmPwd.equals("")) {
                    ToastUtils.showToast(context, "请再次输入新密码");
                } else {
                    if (newPwd.equals(oldPwd)) {
                        ToastUtils.showToast(context, "新密码与旧密码一致");
                    } else if (!newPwd.equals(confirmPwd)) {
                        ToastUtils.showToast(context, "请再次输入相同的新密码");
                    } else {
                        //确定修改密码
                        dialog.showProgress();
                        // The new password comes first and the old second in this call, and the
                        // callback keeps the new one; no length or strength check is made before
                        // sending.
                        httpClient.changePassword(newPwd, oldPwd, new AccountBindCallback(this, newPwd));
                    }
                }
            }
        }
    }
}
