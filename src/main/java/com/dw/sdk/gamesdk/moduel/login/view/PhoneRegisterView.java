/*
 * Builds the phone registration page from the tordeno_login_reg_by_phone layout and hands every
 * tap to an SmsLoginHelper. Unlike the password-reset page, it holds no validation, timer or
 * network logic of its own. The helper receives the raw views, including the code link, and does
 * that work. setListener must be called before a tap, since PhoneRegisterClickListener
 * dereferences the helper on each branch.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.login.SmsLoginHelper;
import com.dw.sdk.msdk.utils.LayoutUtil;

public class PhoneRegisterView extends BaseView {
    ImageView backButton;
    ImageView closeButton;
    /**
     * Package-private so PhoneRegisterClickListener can pass these views straight to the helper.
     */
    EditText phoneInput;
    TextView getCodeText;
    EditText codeInput;
    EditText passwordInput;
    ImageView eyeButton;
    Button loginButton;
    RelativeLayout accountRegisterLayout;
    /**
     * Supplied by setListener; the click listener reaches it directly through this package-private
     * field.
     */
    SmsLoginHelper listener;
    private View rootView;

    public void setListener(SmsLoginHelper listener) {
        this.listener = listener;
    }

    public PhoneRegisterView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Must run before bindListeners, which dereferences every field assigned here.
        rootView = LayoutUtil.inflate(context, "tordeno_login_reg_by_phone");
        backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_backImg", "id", context));
        closeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_close", "id", context));
        phoneInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_userPhone", "id", context));
        getCodeText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_getVerificationCode", "id", context));
        codeInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_verificationCode", "id", context));
        passwordInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_pwd", "id", context));
        eyeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_eye", "id", context));
        loginButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_loginBtn", "id", context));
        accountRegisterLayout = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_accountRegister", "id", context));
        return rootView;
    }

    @Override
    public void bindListeners() {
        // One listener instance serves all six views and tells them apart by identity, so they
        // must be the same objects createView stored.
        PhoneRegisterClickListener clickListener = new PhoneRegisterClickListener(this);
        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        getCodeText.setOnClickListener(clickListener);
        eyeButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        accountRegisterLayout.setOnClickListener(clickListener);
    }
}
