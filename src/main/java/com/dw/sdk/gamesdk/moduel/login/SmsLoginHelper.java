/*
 * Runs the phone registration page. requestSmsCode validates the number and asks for a code, and
 * SmsCodeCallback then calls startCountdown. register validates all three fields before sending,
 * and SmsLoginCallback handles the result. The timer is kept here so a new countdown cancels the
 * running one, and the timer keeps the code button disabled until it finishes. Page switches,
 * cancellation and password masking are handled here too.
 */
package com.dw.sdk.gamesdk.moduel.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.autologin.LoginDialog;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.app.AppUtils;

public class SmsLoginHelper {
    Context context;

    LoginDialog loginView;

    /**
     * Only one timer runs at a time, because startCountdown replaces it; two countdowns never
     * write to the same button.
     */
    private CountDownTimer countDownTimer;

    private SdkRequests httpApi;
    private boolean passwordVisible = true;

    public SmsLoginHelper(Context context, LoginDialog loginView, SdkRequests httpApi) {
        this.context = context;
        this.loginView = loginView;
        this.httpApi = httpApi;
    }

    public void register(EditText etPhone, EditText etPassword, EditText etSmsCode) {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String smsCode = etSmsCode.getText().toString();
        // Checks run in order: phone empty, phone format, password, then code. The first failure
        // shows a toast and stops. The password is also passed to the callback for the login
        // result.
        if (phone.equals("")) {
            ToastUtils.showToast(context, "请输入您的手机号码");
            return;
        }

        if (!AppUtils.isMobilePhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号码");
            return;
        }

        if (password.equals("")) {
            ToastUtils.showToast(context, "请输入密码");
            return;
        }


        if (smsCode.equals("")) {
            ToastUtils.showToast(context, "请输入短信验证码");
            return;
        }

        httpApi.registerMobile(phone, smsCode, password, new SmsLoginCallback(this, password));
    }

    public void requestSmsCode(EditText etPhone, TextView smsTextView) {
        String phone = etPhone.getText().toString();

        if (phone.equals("")) {
            ToastUtils.showToast(context, "请输入您的手机号码");
            return;
        }

        if (!AppUtils.isMobilePhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号码");
            return;
        }
        // No countdown starts here. It begins only when the server answers 200, so a failed
        // request leaves the button enabled.
        httpApi.requestMobileVcode(phone, "1", new SmsCodeCallback(this, smsTextView));

    }

    public void openAccountRegister() {
        loginView.showRegisterPage();
    }

    public void openAccountPage() {
        this.loginView.showAccountPage();
    }

    public void cancelLogin() {
        loginView.getListener().onFail(205, "取消登录");
        loginView.dismiss();
    }

    public void togglePasswordVisibility(ImageView ivPasswordVisibility, EditText etPassword) {
        if (passwordVisible) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 小眼睛睁着
            ivPasswordVisibility.setImageResource(LayoutUtil.getIdByName("tordeno_open_eye_icon", "drawable", context));
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 小眼睛闭着
            ivPasswordVisibility.setImageResource(LayoutUtil.getIdByName("tordeno_close_eye_icon", "drawable", context));
        }
        passwordVisible = !passwordVisible;
        // Moves the cursor to the end of the text after the transformation change, so typing
        // continues after the last character.
        etPassword.setSelection(etPassword.getText().toString().length());
    }

    void startCountdown(long time, TextView smsTextView) {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Seconds become milliseconds, so 60 gives 60000 ms with a 1000 ms tick. Exceptions
            // are only printed, so the callback that calls this never sees them.
            countDownTimer = new SmsCountdownTimer(time * 1000, 1000, smsTextView);
            countDownTimer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the seconds left on the code button. It keeps the button disabled from construction
     * until onFinish restores the label and enables it again.
     */
    class SmsCountdownTimer extends CountDownTimer {
        TextView smsTextView;
        public SmsCountdownTimer(long millisInFuture, long countDownInterval, TextView smsTextView) {
            super(millisInFuture, countDownInterval);
            this.smsTextView = smsTextView;
            smsTextView.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates, so 45800 ms left shows "45s".
                smsTextView.setText(millisUntilFinished / 1000 + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            smsTextView.setText("获取验证码");
            smsTextView.setEnabled(true);
        }

    }
}
