/*
 * Runs the phone binding page: it takes a phone number and an SMS code, asks the server for a code
 * through SdkRequests with SendCodeCallback, and submits the bind with BindPhoneCallback. The send
 * button is locked by a countdown that SendCodeCallback starts only after a code-200 reply.
 * createView must run before bindListeners and the submit methods, which use its views.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.floating.FloatDialog;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.app.AppUtils;

public class BindPhonePanel extends BaseView {

    FloatDialog dialog;

    private View rootView;
    ImageView backButton;
    /**
     * Package-visible so SendCodeCallback can pass it to startCountdown and the click listener can
     * match it.
     */
    TextView sendCodeButton;
    Button submitButton;
    private EditText phoneInput, codeInput;
    private SdkRequests httpClient;
    /**
     * At most one countdown is kept, because startCountdown cancels the previous one before
     * starting another.
     */
    private CountDownTimer countdownTimer;

    public BindPhonePanel(Context context, FloatDialog dialog, SdkRequests httpClient) {
        super(context);
        this.dialog = dialog;
        this.httpClient = httpClient;
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_float_bind_phone");
        backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindphone_backImg", "id", context));

        sendCodeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindphoe_getVerificationCode", "id", context));

        phoneInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindphone_et", "id", context));
        codeInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindphone_code", "id", context));
        submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindphone_bt", "id", context));

        return rootView;
    }

    @Override
    public void bindListeners() {
        BindPhoneClickListener listener = new BindPhoneClickListener(this);
        backButton.setOnClickListener(listener);
        sendCodeButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }


    /**
     * Checks run in order and stop at the first failure: empty phone, then a number AppUtils
     * rejects, then an empty code. The progress is shown and the request sent only when all pass,
     * so a bad input never leaves the progress up.
     */
    final void submitBind() {
        String phoneNumber = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        if (phoneNumber.equals("")) {
            ToastUtils.showToast(context, "请输入您的手机号码");
        } else {
            if (!AppUtils.isMobilePhone(phoneNumber)) {
                ToastUtils.showToast(context, "请输入正确的手机号码");
            } else {
                if (code.equals("")) {
                    ToastUtils.showToast(context, "请输入短信验证码");
                } else {
                    dialog.showProgress();
                    httpClient.bindMobile(phoneNumber, code, new BindPhoneCallback(this), false);
                }
            }
        }
    }

    //手机号发送验证码
    final void requestCode() {
        String phoneNumber = phoneInput.getText().toString();
        if (phoneNumber.equals("")) {
            ToastUtils.showToast(context, "请输入您的手机号码");
        } else {
            if (!AppUtils.isMobilePhone(phoneNumber)) {
                ToastUtils.showToast(context, "请输入正确的手机号码");
            } else {
                // Unlike submitBind this shows no progress, and the send button stays enabled
                // until a successful reply starts the countdown.
                httpClient.requestMobileVcode(phoneNumber, "2", new SendCodeCallback(this));
            }
        }
    }

    /**
     * The seconds become milliseconds with a one-second tick, so 60 gives a 60000 ms timer that
     * updates the text every second; any exception is printed and no countdown runs.
     */
    final void startCountdown(long seconds, TextView textView) {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            countdownTimer = new CodeCountdownTimer(
                    seconds * 1000,
                    1000,
                    textView
            );
            countdownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the given text view from construction until onFinish and shows the seconds left on
     * each tick; integer division truncates, so 59400 ms left shows as 59s.
     */
    class CodeCountdownTimer extends CountDownTimer {

        TextView textView;

        public CodeCountdownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);

            this.textView = textView;
            this.textView.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                textView.setText((millisUntilFinished / 1000) + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Restores the send text and re-enables the view so a new code can be requested.
            textView.setText("获取验证码");
            textView.setEnabled(true);
        }
    }
}
