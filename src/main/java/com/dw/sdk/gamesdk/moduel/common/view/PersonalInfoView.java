/*
 * Builds the real-name form from a named layout and sends the name and ID number for verification.
 * submit checks the inputs locally, then calls verifyIdentity with PersonalInfoSubmitCallback,
 * which closes the shared dialog and sets GameConfig.idCardBound on code 200.
 * PersonalInfoClickListener reads the package-private buttons and dialog to route clicks.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

public class PersonalInfoView extends BaseView {

  private View rootView;
  ImageView backButton;
  private EditText nameInput;
  private EditText idInput;
  Button submitButton;
  Dialog dialog;
  private SdkRequests apiClient;

  public PersonalInfoView(Context context, Dialog dialog) {
    super(context);
    this.dialog = dialog;
    apiClient = new SdkRequests(context);
  }

  @Override
  public View createView() {

    rootView = LayoutUtil.inflate(context, "tordeno_personal_view");
    backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_cert_backImg", "id", context));
    nameInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_cert_name", "id", context));
    idInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_cert_userId", "id", context));
    submitButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_cert_completeBtn", "id", context));
    // When certType is "2", the back button is hidden, which leaves this form with no back
    // control.
    if (GameConfig.certType.equals("2")) {
      backButton.setVisibility(View.GONE);
    }
    return rootView;
  }

  @Override
  public void bindListeners() {
    PersonalInfoClickListener listener = new PersonalInfoClickListener(this);
    backButton.setOnClickListener(listener);
    nameInput.setOnClickListener(listener);
    idInput.setOnClickListener(listener);
    submitButton.setOnClickListener(listener);
  }

  final void submit() {
    String name = nameInput.getText().toString();
    String userId = idInput.getText().toString();
    // The empty checks come before the length checks, so an empty field gets its own prompt
    // instead of the length message.
    if (name.equals("")) {
      ToastUtils.showToast(context, "请输入您的名字");
      return;
    }
    if (userId.equals("")) {
      ToastUtils.showToast(context, "请输入您的身份证号");
      return;
    }

    // length counts UTF-16 chars: a two-character Chinese name passes, and a one-character name
    // fails.
    if (name.length() < 2) {
      ToastUtils.showToast(context, "姓名最少2个字");
      return;
    }

    // This is only a lower bound: 14 characters fail, and any length of 15 or more passes.
    if (userId.length() < 15) {
      ToastUtils.showToast(context, "身份证号错误");
      return;
    }

    PersonalInfoSubmitCallback callback = new PersonalInfoSubmitCallback(this);
    // The ID number comes before the name in this call.
    apiClient.verifyIdentity(userId, name, callback, true);
  }
}
