/*
 * Runs the floating icon's delayed UI steps on the thread whose looper created it. Message 0 sets
 * the side image and moves the icon to x 0 or screenWidth. Message 1 restores the full icon image,
 * and message 2 opens the panel.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import android.os.Handler;
import android.os.Message;

import com.dw.sdk.msdk.utils.LayoutUtil;

class FloatHandler extends Handler {
  final FloatBallManager manager;

  FloatHandler(FloatBallManager manager) {
    this.manager = manager;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      // 悬浮图标贴边隐藏
      case 0:
        // View messages are skipped until the context, icon, window manager and layout params all
        // exist.
        if (manager.context != null && manager.iconView != null &&
          FloatWidget.windowManager != null && manager.layoutParams != null) {
          // 更新图标位置
          if (manager.isOnRightSide()) {
            manager.iconView.setImageResource(LayoutUtil.getIdByName("tordeno_float_icon_yq_right", "drawable",
              manager.context));
            manager.layoutParams.x = manager.screenWidth;
          }
          else {
            manager.iconView.setImageResource(LayoutUtil.getIdByName("tordeno_float_icon_yq_left", "drawable",
              manager.context));
            manager.layoutParams.x = 0;
          }

          // The layout is updated only while shown, because hide() may have removed the view
          // before this delayed message runs, and updating a detached view throws.
          if (manager.shown) {
            FloatWidget.windowManager.updateViewLayout(manager.iconView, manager.layoutParams);
          }
        }
        break;
      // 触摸时显示完整图标
      case 1:
        if (manager.context != null && manager.iconView != null &&
          FloatWidget.windowManager != null && manager.layoutParams != null) {
          manager.iconView.setImageResource(LayoutUtil.getIdByName("tordeno_float_icon", "drawable", manager.context));
        }
        break;
      // 点击事件
      case 2:
        manager.showPanel();
        break;
      default:
        break;
    }
  }
}
