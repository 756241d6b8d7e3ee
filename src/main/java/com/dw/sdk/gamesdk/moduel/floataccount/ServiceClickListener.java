package com.dw.sdk.gamesdk.moduel.floataccount;

import android.content.Intent;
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
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + GameConfig.servicePhone));
            serviceView.context.startActivity(intent);
        }
        // QQ客服
        if (v == serviceView.qqButton) {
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
