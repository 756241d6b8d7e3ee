/*
 * Forwards taps on the home login page to the AccountLoginPresenter stored in HomeView.listener.
 * For login it passes the username and password fields, and for the arrow it passes the account
 * layout as well. setListener must run before any tap, since every branch dereferences that field.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final HomeView view;

    HomeClickListener(HomeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == this.view.kefuLayout) {
            this.view.listener.openKefu();
        }
        if (v == this.view.forgetPwdLayout) {
            this.view.listener.openFindPassword();
        }
        if (v == this.view.visitorLayout) {
            this.view.listener.loginAsGuest();
        }
        if (v == this.view.registerLayout) {
            this.view.listener.openPhoneRegister();
        }
        if (v == this.view.loginButton) {
            this.view.listener.login(this.view.usernameInput, this.view.passwordInput);
        }
        if (v == this.view.arrowLayout) {
            this.view.listener.toggleAccountDropdown(this.view.usernameInput, this.view.passwordInput, this.view.accountLayout);
        }
    }
}
