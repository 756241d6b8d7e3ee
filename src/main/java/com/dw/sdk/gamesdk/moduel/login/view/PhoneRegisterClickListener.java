/*
 * Forwards taps on the phone registration page to the SmsLoginHelper in
 * PhoneRegisterView.listener, covering back, close, code request, eye toggle, register and the
 * switch to account registration. For register it passes the phone, password and code fields in
 * that order, and for the code request it passes the phone field plus the link itself.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.view.View;

class PhoneRegisterClickListener implements View.OnClickListener {
    final PhoneRegisterView view;

    PhoneRegisterClickListener(PhoneRegisterView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == this.view.backButton) {
            this.view.listener.openAccountPage();
        }
        if (v == this.view.closeButton) {
            this.view.listener.cancelLogin();
        }
        if (v == this.view.getCodeText) {
            this.view.listener.requestSmsCode(this.view.phoneInput, this.view.getCodeText);
        }
        if (v == this.view.eyeButton) {
            this.view.listener.togglePasswordVisibility(this.view.eyeButton, this.view.passwordInput);
        }
        if (v == this.view.loginButton) {
            this.view.listener.register(this.view.phoneInput, this.view.passwordInput, this.view.codeInput);
        }
        if (v == this.view.accountRegisterLayout) {
            this.view.listener.openAccountRegister();
        }
    }
}
