/*
 * Acts on the two customer-service buttons. The phone button calls or dials
 * GameConfig.servicePhone. The QQ button opens a chat with GameConfig.serviceQq when the QQ client
 * is installed; otherwise a toast asks the user to install it.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.app.GameUtils;

/**
 * 客服页点击事件处理
 */
class ServiceClickListener implements View.OnClickListener {
    final ServiceView serviceView;

    ServiceClickListener(ServiceView serviceView) {
        this.serviceView = serviceView;
    }

    @Override
    public void onClick(View v) {
        // 电话客服
        if (v == serviceView.phoneButton) {
            // 未授予拨号权限时打开拨号界面
            String action = serviceView.context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission; without
            // that permission, ACTION_DIAL opens the dialer with the number filled in and needs no
            // permission.
            Intent intent = new Intent(action,
                    Uri.parse("tel:" + GameConfig.servicePhone));
            serviceView.context.startActivity(intent);
        }
        // QQ客服
        if (v == serviceView.qqButton) {
            // Checked first because the chat URI targets the QQ client; its uin parameter carries
            // GameConfig.serviceQq.
            if (GameUtils.isQQClientAvailable(serviceView.context)) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + GameConfig.serviceQq + "&version=1";
                Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                serviceView.context.startActivity(qqIntent);
            } else {
                ToastUtils.showToast(serviceView.context, "请安装QQ客户端");
            }
        }
    }
}
