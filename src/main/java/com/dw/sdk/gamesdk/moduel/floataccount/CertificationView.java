/*
 * Real-name verification page of the float dialog. createView inflates the layout and caches its
 * widgets, and bindListeners connects both buttons to one CertClickListener. submit checks the
 * name and ID number locally, then sends them through SdkRequests.verifyIdentity with a
 * CertResultCallback. The FloatDialog shows progress around the request and switches pages.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dw.sdk.gamesdk.moduel.floating.FloatDialog;
import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

/**
 * 实名认证视图
 * 提供姓名和身份证号的输入与提交验证功能
 */
public class CertificationView extends BaseView {

    public CertificationView(Context context, FloatDialog dialog, SdkRequests api) {
        super(context);
        this.dialog = dialog;
        this.certApi = api;
    }

    /**
     * Package-visible so that CertClickListener and CertResultCallback can call back into the
     * float dialog.
     */
    FloatDialog dialog;
    private View rootView;
    private SdkRequests certApi;
    /**
     * Package-visible, like submitButton, so CertClickListener can compare the clicked view
     * against it.
     */
    ImageView backImage;
    private EditText nameInput;
    private EditText idInput;
    Button submitButton;

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_float_personal_bind");
        backImage = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_cert_backImg", "id", context));
        nameInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_cert_name", "id", context));
        idInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_cert_userId", "id", context));
        submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_cert_bt", "id", context));
        return rootView;
    }

    @Override
    public void bindListeners() {
        // Uses the widgets assigned in createView, so createView must run first.
        CertClickListener certClickListener = new CertClickListener(this);
        backImage.setOnClickListener(certClickListener);
        submitButton.setOnClickListener(certClickListener);
    }

    /**
     * 提交实名认证信息
     */
    final void submit() {
        String name = nameInput.getText().toString();
        String id = idInput.getText().toString();

        // The checks run in this order and stop at the first failure, so only one toast appears.
        // Input is not trimmed: a single space fails the length check, but two spaces pass.
        if (name.equals("")) {
            ToastUtils.showToast(context, "请输入您的名字");
            return;
        }
        if (id.equals("")) {
            ToastUtils.showToast(context, "请输入您的身份证号");
            return;
        }
        if (name.length() < 2) {
            ToastUtils.showToast(context, "姓名最少2个字");
            return;
        }
        // Only the length is checked: any 15 or more characters pass, for example a 15-digit
        // number.
        if (id.length() < 15) {
            ToastUtils.showToast(context, "身份证号错误");
            return;
        }

        // Progress is shown before the call; CertResultCallback hides it on both success and
        // failure.
        dialog.showProgress();
        // verifyIdentity takes the ID number before the name.
        certApi.verifyIdentity(id, name, new CertResultCallback(this), false);
    }
}
