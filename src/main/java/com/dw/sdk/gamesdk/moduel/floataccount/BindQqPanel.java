/*
 * Runs the QQ binding page: the input starts with the stored GameConfig.qq, and a non-empty entry
 * is sent through SdkRequests.bindQq with a BindQqCallback that updates the account page through
 * the floating dialog. createView must run before bindListeners and submitQq.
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

public class BindQqPanel extends BaseView {

    FloatDialog dialog;
    private View rootView;
    ImageView backButton;
    Button submitButton;
    private EditText qqInput;
    private SdkRequests httpClient;


    public BindQqPanel(Context context, FloatDialog dialog, SdkRequests httpClient) {
        super(context);
        this.dialog = dialog;
        this.httpClient = httpClient;
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_float_bind_qq");
        backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindqq_backImg", "id", context));
        qqInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindqq_et", "id", context));
        submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bindqq_bt", "id", context));
        // Prefilling with the stored number lets an already bound number be edited instead of
        // retyped.
        qqInput.setText(GameConfig.qq);
        return rootView;
    }

    @Override
    public void bindListeners() {
        BindQqClickListener listener = new BindQqClickListener(this);
        backButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    public void submitQq() {
        String qq = qqInput.getText().toString();
        // Only an empty entry is refused here; no format check is made, so any other text, such as
        // letters, goes to the server.
        if (qq.equals("")) {
            ToastUtils.showToast(context, "请输入您的QQ号");
        } else {
            dialog.showProgress();
            httpClient.bindQq(qq, new BindQqCallback(this, qq));
        }
    }
}
