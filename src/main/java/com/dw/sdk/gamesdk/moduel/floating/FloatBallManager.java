/*
 * Keeps a single floating icon in the window and swaps it with a panel dialog. show() adds the
 * icon once, guarded by shown, and hide() removes it; both do nothing when showFloatView is "0".
 * Dragging moves the icon and releasing snaps it to an edge. HideTimer later posts message 0 so
 * FloatHandler tucks the icon in. A tap posts message 2, which opens the panel and removes the
 * icon until the panel's close buttons call show() again.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.dw.sdk.gamesdk.config.GameConfig;

public class FloatBallManager extends FloatWidget {

  // 单例
  public static FloatBallManager instance;

  // 双重检查锁定用的锁
  public static byte[] instanceLock = new byte[0];

  private FloatDialog panel;
  private HideTimer hideTimer;
  /**
   * True while the icon should be attached; FloatHandler also reads it before moving the view, so
   * it must be kept in step with add and remove.
   */
  public Boolean shown = false;
  View.OnClickListener ballClickListener = new FloatBallClickListener(this);
  Handler handler = new FloatHandler(this);

  /**
   * Creates the instance lazily and takes the lock only while it is still null.
   */
  public static FloatBallManager getInstance() {
    if (instance == null) {
      synchronized (instanceLock) {
        if (instance == null) {
          instance = new FloatBallManager();
        }
      }
    }
    return instance;
  }

  public void show(Context context) {
    this.context = context;

    // The panel is built once, with the first context passed in, and reused on later calls.
    if (panel == null) {
      panel = new FloatDialog(context);
    }

    // A showFloatView of "0" disables the ball entirely. The shown flag stops the view from being
    // added twice.
    if (!GameConfig.showFloatView.equals("0")) {
      if (!panel.isShowing() && !shown) {
        shown = true;
        addFloatView(this.context);
      }
    }
  }

  public void hide() {
    // Uses the same showFloatView check as show(), so adds and removes stay paired.
    if (!GameConfig.showFloatView.equals("0")) {
      if (shown) {
        shown = false;
        removeFloatView();
      }
    }
  }

  /*
   * Add悬浮窗口
   */
  private void addFloatView(Context context) {
    // Nothing is added before login or without a context.
    if (this.context != null && GameConfig.loggedIn) {
      this.updateScreenSize();
      this.initLayoutParams();
      this.createIcon();

      iconView.setOnTouchListener(new DragTouchListener());
      iconView.setOnClickListener(ballClickListener);

      windowManager.addView(iconView, layoutParams);

      // 3000毫秒后隐藏到屏幕边缘
      hideTimer = new HideTimer(3000, 1000);
      // The timer ends after 3000 ms and onFinish then posts message 0 with a further 100 ms
      // delay, so the icon is tucked about 3.1 s after being added.
      hideTimer.start();
    }
  }

  // Close 悬浮图标
  public void removeFloatView() {
    // Exceptions from removeView are caught and printed, so a failed removal never reaches the
    // caller.
    try {
      if (this.context != null && this.windowManager != null && this.iconView != null) {
        if (hideTimer != null) {
          hideTimer.cancel();
        }
        windowManager.removeView(iconView);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void showPanel() {
    if (context != null) {
      // 显示窗口
      panel.show();
      hide();
    }
  }

  // 边缘隐藏计时
  class HideTimer extends CountDownTimer {
    public HideTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) { }

    @Override
    public void onFinish() {
      handler.sendEmptyMessageDelayed(0, 100);
    }
  }

  // 滑动事件
  class DragTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Returns true for every event, so the click listener fires only through the performClick
      // call on release.
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          if (hideTimer != null) {
            hideTimer.cancel();
          }
          // Records the press point inside the icon and on screen, with the status bar height
          // taken off Y. Message 1 then restores the full icon image 100 ms later.
          touchOffsetX = event.getX();
          touchOffsetY = event.getY();
          downX = event.getRawX();
          downY = event.getRawY() - getStatusBarHeight();
          posX = event.getRawX();
          posY = event.getRawY() - getStatusBarHeight();

          handler.sendEmptyMessageDelayed(1, 100);
          break;

        case MotionEvent.ACTION_UP:
          updateScreenSize();

          if (isClickTap(v)) {
            iconView.performClick();
          }
          else {
            if (hideTimer != null) {
              hideTimer.start();
            }
            // When a drag is released, X snaps to 0 or to screenWidth plus the icon width, and the
            // 3 s tuck timer that was cancelled on press starts again.
            if (isOnRightSide()) {
              posX = screenWidth + iconView.getWidth();
            }
            else {
              posX = 0;
            }
            savePosition();
          }
          break;
        case MotionEvent.ACTION_MOVE:
          handler.sendEmptyMessageDelayed(1, 100);
          posX = event.getRawX();
          posY = event.getRawY() - getStatusBarHeight();

          savePosition();
          break;
      }
      return true;
    }
  }

}
