/*
 * Runs the nickname change page: the input starts with GameConfig.nickname, and a non-empty entry
 * is sent through SdkRequests.setNickName. The ChangeNicknameCallback it uses stores the name and
 * updates the account page on success. createView must run before bindListeners and
 * submitNickname.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.floating.FloatDialog;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

public class ChangeNicknamePanel extends BaseView {

    FloatDialog dialog;
    private View rootView;
    ImageView backButton;
    Button submitButton;
    private EditText nickInput;
    private SdkRequests httpClient;

    public ChangeNicknamePanel(Context context, FloatDialog dialog, SdkRequests httpClient) {
        super(context);
        this.dialog = dialog;
        this.httpClient = httpClient;
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_float_change_nickname");
        backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_nick_backImg", "id", context));
        nickInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_nick_name_et", "id", context));
        submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_nick_bt", "id", context));
        // Prefilled with the current nickname, which may be the empty string; the account page
        // shows a placeholder for that case, but this input stays blank.
        nickInput.setText(GameConfig.nickname);
        return rootView;
    }

    @Override
    public void bindListeners() {
        ChangeNicknameClickListener listener = new ChangeNicknameClickListener(this);
        backButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    public void submitNickname() {
        String nickname = nickInput.getText().toString();
        // Only an empty entry is refused, so an unchanged nickname is still sent; the progress is
        // shown before the request so the callback can hide it.
        if (nickname.equals("")) {
            ToastUtils.showToast(context, "请输入您的昵称");
        } else {
            dialog.showProgress();
            httpClient.setNickName(nickname, new ChangeNicknameCallback(this, nickname));
        }
    }
}
