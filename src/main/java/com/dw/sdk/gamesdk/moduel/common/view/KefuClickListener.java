/*
 * Routes clicks in KefuView. Back and close go to its ActionHandler, the QQ button opens a chat
 * with GameConfig.serviceQq when the QQ client is present, and the phone button reaches
 * GameConfig.servicePhone.
 */
package com.dw.sdk.gamesdk.moduel.common.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.app.GameUtils;

class KefuClickListener implements View.OnClickListener {
  final KefuView kefuView;

  KefuClickListener(KefuView kefuView) {
    this.kefuView = kefuView;
  }

  @Override
  public void onClick(View view) {
    if (view == kefuView.backButton) {
      kefuView.actionHandler.onBack();
    }
    if (view == kefuView.closeButton) {
      kefuView.actionHandler.onClose();
    }
    if (view == kefuView.serviceQQButton) {
      // onReset runs before the chat opens, even when QQ is missing and only a toast follows.
      kefuView.actionHandler.onReset();
      if (GameUtils.isQQClientAvailable(kefuView.context)) {
        // The uin parameter carries the configured service QQ number. The availability check above
        // keeps startActivity from running for this link when the QQ client is absent.
        String qqStr = "mqqwpa://im/chat?chat_type=wpa&uin=" + GameConfig.serviceQq + "&version=1";
        kefuView.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqStr)));
      } else {
        ToastUtils.showToast(kefuView.context, "请安装QQ客户端");
      }

    }
    if (view == kefuView.phoneButton){
      // ACTION_CALL places the call at once and needs the CALL_PHONE permission; without it the
      // dialer opens with the number.
      String action = kefuView.context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
          == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
      Intent intent = new Intent(action, Uri.parse("tel:" + GameConfig.servicePhone));
      kefuView.context.startActivity(intent);
    }
  }
}
