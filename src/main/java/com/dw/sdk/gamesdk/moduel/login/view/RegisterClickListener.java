/*
 * Forwards taps on the account registration page to the PasswordLoginHelper in
 * RegisterView.listener. It covers back, close, eye toggle, register with the account and password
 * fields, and the switch to phone registration. Each branch dereferences the helper, so
 * setListener must have run before any tap.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterView view;

    RegisterClickListener(RegisterView view) {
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
        if (v == this.view.eyeButton) {
            this.view.listener.togglePasswordVisibility(this.view.eyeButton, this.view.passwordInput);
        }
        if (v == this.view.registerButton) {
            this.view.listener.register(this.view.accountInput, this.view.passwordInput);
        }
        if (v == this.view.phoneRegisterLayout) {
            this.view.listener.openPhoneRegister();
        }
    }
}
