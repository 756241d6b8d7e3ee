/*
 * Handles the server reply to a nickname change, carrying the submitted nickname so the stored and
 * shown value is exactly what was sent.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient.ResponseCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

class ChangeNicknameCallback implements ResponseCallback {
    final ChangeNicknamePanel panel;
    final String nickname;

    ChangeNicknameCallback(ChangeNicknamePanel panel, String nickname) {
        this.panel = panel;
        this.nickname = nickname;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        // A failure hides the progress, shows its message and keeps the previous nickname.
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, errorMsg);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        panel.dialog.hideProgress();
        ToastUtils.showToast(panel.context, response.getMessage());
        // Only code 200 stores the nickname and returns to the account page; the message is
        // toasted for every code, and any other code leaves the change page open.
        if (response.getCode() == 200) {
            GameConfig.nickname = nickname;
            panel.dialog.setNickname(nickname);
            panel.dialog.showAccount();
        }
    }
}
