/*
 * Builds the account-and-password registration page from the tordeno_login_reg layout and passes
 * taps to a PasswordLoginHelper through RegisterClickListener. It has no code field or countdown.
 * The helper receives the account and password inputs themselves and does any checking and
 * sending. Switching back to the account page or over to phone registration also goes through the
 * helper.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.login.PasswordLoginHelper;
import com.dw.sdk.msdk.utils.LayoutUtil;

public class RegisterView extends BaseView {
    ImageView backButton;
    ImageView closeButton;
    EditText accountInput;
    EditText passwordInput;
    ImageView eyeButton;
    Button registerButton;
    RelativeLayout phoneRegisterLayout;
    /**
     * Set by setListener and read directly by RegisterClickListener; it must be set before the
     * first tap.
     */
    PasswordLoginHelper listener;
    private View rootView;

    public void setListener(PasswordLoginHelper listener) {
        this.listener = listener;
    }

    public RegisterView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Must run before bindListeners, which calls setOnClickListener on every field assigned here.
        rootView = LayoutUtil.inflate(context, "tordeno_login_reg");
        backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_reg_backImg", "id", context));
        closeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_reg_close", "id", context));
        accountInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_reg_accountCod", "id", context));
        passwordInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_reg_pwd", "id", context));
        eyeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_reg_eye", "id", context));
        registerButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_reg_registerBtn", "id", context));
        phoneRegisterLayout = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_reg_phoneRegister", "id", context));
        return rootView;
    }

    @Override
    public void bindListeners() {
        // A single listener handles all five views by comparing identities, so it must be built
        // after createView has assigned them.
        RegisterClickListener clickListener = new RegisterClickListener(this);
        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        eyeButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        phoneRegisterLayout.setOnClickListener(clickListener);
    }
}
