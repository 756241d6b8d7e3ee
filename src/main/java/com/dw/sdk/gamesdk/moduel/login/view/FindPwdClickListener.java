/*
 * Routes taps on the password-reset page to FindPwdView and its LoginDialog. Back returns to the
 * account page, close dismisses, the code link and submit button call sendCode and submit, and the
 * eye button toggles how the new password is shown. Views are matched by identity, so this must be
 * registered on the same instances FindPwdView.createView stored.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dw.sdk.msdk.utils.LayoutUtil;

class FindPwdClickListener implements View.OnClickListener {
    final FindPwdView owner;

    FindPwdClickListener(FindPwdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view == this.owner.backButton) {
            this.owner.dialog.showAccountPage();
        }
        if (view == this.owner.closeButton) {
            this.owner.dialog.dismiss();
        }
        if (view == this.owner.getCodeText) {
            this.owner.sendCode();
        }
        if (view == this.owner.eyeButton) {
            // passwordVisible starts true, so the first tap reveals the text with the open-eye
            // icon and then flips the flag to false; the next tap masks it again with the
            // closed-eye icon.
            if (this.owner.passwordVisible) {
                this.owner.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.owner.eyeButton.setImageResource(LayoutUtil.getIdByName("tordeno_open_eye_icon", "drawable", this.owner.context));
            } else {
                this.owner.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.owner.eyeButton.setImageResource(LayoutUtil.getIdByName("tordeno_close_eye_icon", "drawable", this.owner.context));
            }
            this.owner.passwordVisible = !this.owner.passwordVisible;
        }
        if (view == this.owner.submitButton) {
            this.owner.submit();
        }
    }
}
