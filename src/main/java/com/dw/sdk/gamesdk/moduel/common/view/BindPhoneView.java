/*
 * Builds the phone-binding screen from a named layout and drives its two requests. sendCode checks
 * the number and asks for an SMS code; on success, SendCodeCallback starts a countdown that locks
 * the send button. submit checks the number and the code and sends the binding, and
 * BindPhoneSubmitCallback closes the shared dialog when the binding succeeds.
 * BindPhoneClickListener reads the package-private buttons and dialog to route clicks to these
 * methods.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.app.AppUtils;

public class BindPhoneView extends BaseView {

  private View rootView;
  ImageView backButton;
  private EditText phoneInput;
  private EditText codeInput;
  TextView sendCodeButton;
  Button submitButton;
  /**
   * Holds the running countdown so that a new one can cancel it first; it is null until the first
   * countdown starts.
   */
  private CountDownTimer countDownTimer;
  Dialog dialog;

  private SdkRequests apiClient;

  public BindPhoneView(Context context, Dialog dialog) {
    super(context);
    this.dialog = dialog;
    apiClient = new SdkRequests(context);
  }

  @Override
  public View createView() {

    rootView = LayoutUtil.inflate(context, "tordeno_phone_binding");

    backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_pb_backImg", "id", context));
    phoneInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_pb_userPhone", "id", context));
    codeInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_pb_verificationCode", "id", context));
    sendCodeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_pb_getVerificationCode", "id", context));
    submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_pb_btn", "id", context));
    // When popupMode is "2", the back button is hidden, so this screen shows no back control.
    if (GameConfig.popupMode.equals("2")){
      backButton.setVisibility(View.GONE);
    }
    return rootView;
  }

  @Override
  public void bindListeners() {
    BindPhoneClickListener listener = new BindPhoneClickListener(this);
    backButton.setOnClickListener(listener);
    phoneInput.setOnClickListener(listener);
    codeInput.setOnClickListener(listener);
    sendCodeButton.setOnClickListener(listener);
    submitButton.setOnClickListener(listener);
  }

  final void submit() {
    String phoneNumber = phoneInput.getText().toString();
    String code = codeInput.getText().toString();
    // The checks run in order and stop at the first failure: empty number, then number format
    // through AppUtils.isMobilePhone, then empty code, each with its own toast.
    if (phoneNumber.equals("")) {
      ToastUtils.showToast(context, "请输入您的手机号码");
      return;
    }

    if (!AppUtils.isMobilePhone(phoneNumber)) {
      ToastUtils.showToast(context, "请输入正确的手机号码");
      return;
    }
    if (code.equals("")) {
      ToastUtils.showToast(context, "请输入短信验证码");
      return;
    }
    BindPhoneSubmitCallback callback = new BindPhoneSubmitCallback(this);
    apiClient.bindMobile(phoneNumber, code, callback, true);
  }

  /**
   * Runs the same number checks as submit but skips the code. The send button is not disabled
   * here; that happens only when the countdown starts.
   */
  final void sendCode() {
    String phone = phoneInput.getText().toString();
    if (phone.equals("")) {
      ToastUtils.showToast(context, "请输入您的手机号码");
      return;
    }

    if (!AppUtils.isMobilePhone(phone)) {
      ToastUtils.showToast(context, "请输入正确的手机号码");
      return;
    }

    SendCodeCallback sendCodeCallback = new SendCodeCallback(this);
    apiClient.requestMobileVcode(phone, "2", sendCodeCallback);
  }

  final void startCountDown(long time, TextView textView) {
    try {
      // Cancelling the previous timer keeps two timers from writing to the same label at once.
      if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
      }
      // time is in seconds: 60 gives 60,000 ms, counted down in steps of 1,000 ms.
      countDownTimer = new CodeCountDownTimer(time * 1000L, 1000L, textView);
      countDownTimer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  class CodeCountDownTimer extends CountDownTimer {

    TextView button;

    public CodeCountDownTimer(long millisInFuture, long countdownInterval,
                              TextView button) {
      super(millisInFuture, countdownInterval);
      this.button = button;
      // The button is disabled as soon as the timer is built, so a new code cannot be requested
      // until onFinish.
      this.button.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      try {
        // Integer division drops the fraction: 42,700 ms left shows "42s".
        button.setText(millisUntilFinished / 1000L + "s");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFinish() {
      // Restores the label and re-enables the button for a new request.
      button.setText("获取验证码");
      button.setEnabled(true);
    }
  }
}
