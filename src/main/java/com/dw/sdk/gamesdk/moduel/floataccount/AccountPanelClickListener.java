/*
 * Routes each click on the account page by comparing the view with the panel's fields. The
 * nickname, password, QQ, phone and identity rows open their pages on the floating dialog, and
 * logout asks first through a ConfirmDialog handled by LogoutConfirmListener. The switch row hands
 * over to the login dialog, and the reload button reloads the shared web view.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.view.View;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.manager.SdkDelegate;
import com.dw.sdk.gamesdk.moduel.autologin.LoginManager;
import com.dw.sdk.msdk.api.BaseTordeNoApi;
import com.dw.sdk.msdk.moduel.views.ConfirmDialog;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

class AccountPanelClickListener implements View.OnClickListener {
    final AccountPanel panel;

    AccountPanelClickListener(AccountPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (v == panel.nickNameRow) {
            panel.dialog.showChangeNickname();
        }

        if (v == panel.fixPwdRow) {
            panel.dialog.showChangePassword();
        }

        // An already bound phone only refreshes its label through updateBindState instead of
        // reopening the bind page; the identity row below works the same way with type 3.
        if (v == panel.bindRow) {
            if (!GameConfig.mobileBound) {
                panel.dialog.showBindPhone();
            } else {
                panel.updateBindState(1);
            }
        }

        // The QQ row opens its page even when a number is bound, so the number can be changed.
        if (v == panel.qqBindRow) {
            panel.dialog.showBindQq();
        }

        if (v == panel.personalRow) {
            if (!GameConfig.idCardBound) {
                panel.dialog.showCertification();
            } else {
                panel.updateBindState(3);
            }
        }

        // The confirm handler calls SdkDelegate.backToLoginListener without a null check, so
        // logout is refused here while it is unset.
        if (v == panel.logoutRow) {
            if (SdkDelegate.backToLoginListener == null) {
                ToastUtils.showToast(panel.context, "请设置backToGameLoginListener监听");
                return;
            }
            if (panel.context == null) {
                return;
            }
            // The dialog style is looked up by name in the host package before the confirm dialog
            // is built with it.
            int style = LayoutUtil.getIdByName("tordeno_Mdialog", "style", panel.context.getPackageName(), panel.context);
            final ConfirmDialog dialog = new ConfirmDialog(panel.context, style, "是否注销当前账号");
            dialog.setDialogListener(new LogoutConfirmListener(this, dialog));
            dialog.show();
        }

        if (v == panel.changeAccountRow) {
            if (SdkDelegate.switchAccountListener == null) {
                ToastUtils.showToast(panel.context, "悬浮窗切换帐号监听为空");
                return;
            }
            if (panel.context == null) {
                return;
            }
            // The floating dialog is closed first so only the login dialog remains, and the
            // switch-account listener is passed on to it.
            if (panel.dialog.isShowing()) {
                panel.dialog.dismiss();
            }
            LoginManager.getInstance().showLoginDialog(panel.context, SdkDelegate.switchAccountListener);
        }

        if (v == panel.webReloadButton) {
            // BaseTordeNoApi.webView is dereferenced without a check, so it must be set before this
            // button can be pressed.
            BaseTordeNoApi.webView.reload();
        }
    }
}
