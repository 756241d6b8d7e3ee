/*
 * Builds the password-reset page from the tordeno_login_find_account layout and drives its two
 * network calls. FindPwdClickListener forwards taps to sendCode and submit. sendCode checks the
 * phone and asks SdkRequests for an SMS code, and its SendCodeCallback starts a countdown on the
 * code link when the reply succeeds. submit checks phone, password and code in turn, then sends
 * the reset with an AccountResetCallback. The listeners and callbacks read the package-private
 * fields directly, so they share this object's view references and dialog.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.autologin.LoginDialog;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.app.AppUtils;

/**
 * Password-reset page with phone, SMS code and new password inputs, plus a resend countdown on the
 * code link. createView must run before bindListeners, which dereferences every view field it
 * assigns.
 */
public class FindPwdView extends BaseView {
    /**
     * Read and flipped only by FindPwdClickListener on eye taps; true means the next tap will
     * unmask the password.
     */
    boolean passwordVisible = true;
    LoginDialog dialog;
    ImageView backButton;
    ImageView closeButton;
    private EditText phoneInput;
    TextView getCodeText;
    private EditText codeInput;
    EditText passwordInput;
    ImageView eyeButton;
    Button submitButton;
    /**
     * At most one countdown runs at a time, because startCountdown cancels the previous one before
     * replacing it.
     */
    private CountDownTimer countdown;
    private View rootView;
    private SdkRequests httpClient;

    public FindPwdView(Context context, LoginDialog dialog, SdkRequests httpClient) {
        super(context);
        this.dialog = dialog;
        this.httpClient = httpClient;
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_login_find_account");
        backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_back", "id", context));
        closeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_close", "id", context));
        phoneInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_userPhone", "id", context));
        getCodeText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_getVerificationCode", "id", context));
        codeInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_verificationCode", "id", context));
        passwordInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_pwd", "id", context));
        eyeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_eye", "id", context));
        submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_find_pwd_Btn", "id", context));
        return rootView;
    }

    @Override
    public void bindListeners() {
        FindPwdClickListener clickListener = new FindPwdClickListener(this);
        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        getCodeText.setOnClickListener(clickListener);
        eyeButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    /**
     * Reads all three inputs first, then rejects an empty phone, a phone AppUtils.isMobilePhone
     * refuses, an empty password and an empty code, in that order. It stops at the first failure
     * with its own toast and sends the reset only when all checks pass.
     */
    final void submit() {
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        String code = codeInput.getText().toString();

        if (phone.equals("")) {
            ToastUtils.showToast(context, "请输入您的手机号码");
            return;
        }
        if (!AppUtils.isMobilePhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号码");
        } else if (password.equals("")) {
            ToastUtils.showToast(context, "请输入密码");
        } else if (code.equals("")) {
            ToastUtils.showToast(context, "请输入短信验证码");
        } else {
            // The password, not the phone, goes into the callback, which stores it as the user's
            // pwd.
            httpClient.findPassword(phone, code, password, new AccountResetCallback(this, password));
        }
    }

    /**
     * Applies the same two phone checks as submit before requesting a code, so an empty or refused
     * number is never sent.
     */
    final void sendCode() {

        String phone = phoneInput.getText().toString();

        // 验证手机号码是否合法
        if (phone.equals("")) {
            ToastUtils.showToast(context, "请输入您的手机号码");
            return;
        }
        if (!AppUtils.isMobilePhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号码");
        } else {
            // The countdown starts only from SendCodeCallback on a 200 reply, not here, so a
            // rejected request leaves the link clickable.
            httpClient.requestMobileVcode(phone, "3", new SendCodeCallback(this));
        }
    }

    /**
     * Replaces any running countdown with a fresh one of seconds times 1000 ms that ticks once a
     * second; for 60 seconds that is 60000 ms. Exceptions are printed and swallowed, so nothing
     * propagates back into the network callback.
     */
    final void startCountdown(long seconds, TextView textView) {
        try {
            // Cancelling first keeps an old timer from writing over the new one's text or
            // re-enabling the link early from its onFinish.
            if (countdown != null) {
                countdown.cancel();
                countdown = null;
            }

            long millisInFuture = seconds * 1000L;
            countdown = new CodeCountdown(millisInFuture, 1000L, textView);
            countdown.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the remaining seconds on the code link and keeps the link disabled until the time runs
     * out.
     */
    class CodeCountdown extends CountDownTimer {
        TextView button;

        public CodeCountdown(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.button = textView;
            // Disabling happens as soon as the timer is built, even before start runs, and a
            // disabled view does not deliver taps to its click listener.
            this.button.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates, so 59400 ms left shows as 59s.
                this.button.setText((millisUntilFinished / 1000L) + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Restores the link's label and re-enables it so a new code can be requested.
            this.button.setText("获取验证码");
            this.button.setEnabled(true);
        }
    }
}
