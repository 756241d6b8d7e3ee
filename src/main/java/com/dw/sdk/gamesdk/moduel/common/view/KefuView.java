/*
 * Builds a contact screen from a named layout with back, close, QQ and phone buttons, and hides
 * the QQ or phone row when its GameConfig value is empty. KefuClickListener reads the
 * package-private buttons and actionHandler, so setActionHandler must be called before a back,
 * close or QQ click arrives.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dw.sdk.gamesdk.moduel.common.action.ActionHandler;
import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.gamesdk.config.GameConfig;

public class KefuView extends BaseView {

  private View rootView;
  private RelativeLayout phoneLayout;
  private RelativeLayout qqLayout;
  /**
   * Set from outside, and null until setActionHandler is called; LoginDialog passes a
   * DismissAction.
   */
  ActionHandler actionHandler;

  public void setActionHandler(ActionHandler actionHandler) {
    this.actionHandler = actionHandler;
  }

  ImageView backButton;
  ImageView closeButton;
  Button serviceQQButton;
  Button phoneButton;

  public KefuView(Context context) {
    super(context);
  }

  @Override
  public View createView() {
    rootView = LayoutUtil.inflate(context, "tordeno_kefu_message_view");
    backButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_kefu_backImg", "id", context));
    closeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_kefu_close", "id", context));
    phoneButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_kefu_phone", "id", context));
    serviceQQButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_kefu_serviceQQ", "id", context));
    phoneLayout = rootView.findViewById(LayoutUtil.getIdByName("tordeno_kefu_phone_lay", "id", context));
    qqLayout = rootView.findViewById(LayoutUtil.getIdByName("tordeno_kefu_qq_lay", "id", context));
    // A row is hidden only when its value is exactly the empty string; a value of spaces still
    // shows the row.
    if (GameConfig.servicePhone.equals("")){
      phoneLayout.setVisibility(View.GONE);
    }
    if (GameConfig.serviceQq.equals("")){
      qqLayout.setVisibility(View.GONE);
    }

    return rootView;
  }

  @Override
  public void bindListeners() {
    // One listener serves all four buttons and tells them apart by view identity.
    KefuClickListener kefuClickListener = new KefuClickListener(this);
    backButton.setOnClickListener(kefuClickListener);
    closeButton.setOnClickListener(kefuClickListener);
    serviceQQButton.setOnClickListener(kefuClickListener);
    phoneButton.setOnClickListener(kefuClickListener);
  }
}
