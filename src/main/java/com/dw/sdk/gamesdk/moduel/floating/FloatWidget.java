/*
 * Base for a draggable floating icon shown through the window manager. It builds toast-type window
 * params, places the icon at a position stored in the activity's preferences, and savePosition
 * moves the icon and writes the position back. posX, posY, the touch offsets, downX and downY are
 * fields that savePosition and isClickTap read, so they must be set before those calls. Screen
 * size is cached in fields until updateScreenSize runs again.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.app.AppUtils;

/**
 * 悬浮按钮的widget
 */
public class FloatWidget {
    protected Context context;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected int statusBarHeight;
    protected WindowManager.LayoutParams layoutParams;
    protected SharedPreferences prefs;
    protected float posX;
    protected float posY;
    protected float touchOffsetX;
    protected float touchOffsetY;
    protected float downX;
    protected float downY;
    protected ImageView iconView;

    /**
     * Static, shared with FloatHandler; taken again from the current context each time it is got,
     * so a widget never uses the window of an activity that has finished.
     */
    protected static WindowManager windowManager;

    /**
     * 加载布局参数
     */
    protected void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_TOAST,
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);

        // Both branches replace the type given to the constructor, chosen by the SDK level that
        // AppUtils reports.
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            //  5.0以上用这个
            layoutParams.type = LayoutParams.TYPE_TOAST;
        } else {
            //  5.0以下用这个
            layoutParams.type = 99;
        }
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // context must be an Activity; positions live in that activity's own preferences under the
        // keys x and y.
        prefs = ((Activity) context).getPreferences(Context.MODE_PRIVATE);
        posX = prefs.getFloat("x", 0);
        // The default y is screenHeight / 2, which is 0 unless updateScreenSize ran first; a
        // height of 1920 gives 960.
        posY = prefs.getFloat("y", screenHeight / 2);
        layoutParams.x = (int) posX;
        layoutParams.y = (int) posY;
    }

    /**
     * 创建悬浮按钮
     */
    protected void createIcon() {
        iconView = new ImageView(context);
        iconView.setImageResource(LayoutUtil.getIdByName("tordeno_float_icon",
                "drawable", context));
    }

    /**
     * 更新悬浮按钮位置并保存
     */
    protected void savePosition() {
        // Does nothing until the icon, its params and the window manager all exist.
        if (windowManager != null && iconView != null && layoutParams != null) {
            layoutParams.x = (int) (posX - touchOffsetX);
            layoutParams.y = (int) (posY - touchOffsetY);
            windowManager.updateViewLayout(iconView, layoutParams);
            SharedPreferences.Editor editor = prefs.edit();
            // Only a right-side x is kept: with screenWidth 1080, posX 700 is saved as 700 and
            // posX 300 as 0. The saved values leave out the touch offsets that move the view.
            if (isOnRightSide()) {
                editor.putFloat("x", (int) posX);
            } else {
                editor.putFloat("x", 0);
            }
            editor.putFloat("y", (int) posY);
            editor.commit();
        }
    }

    /**
     * 是否在在右侧
     */
    protected boolean isOnRightSide() {
        // Integer halving: screenWidth 1080 gives 540, and while screenWidth is still 0 any
        // positive posX counts as right.
        return posX > (screenWidth / 2);
    }

    /**
     * 更新屏幕尺寸
     */
    protected void updateScreenSize() {
        screenWidth = getWindowManager(context).getDefaultDisplay().getWidth();
        screenHeight = getWindowManager(context).getDefaultDisplay().getHeight();
    }

    /**
     * 获取WindowManager
     */
    protected static WindowManager getWindowManager(Context context) {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return windowManager;
    }

    /**
     * 获取状态栏高度
     */
    // 通过status_bar_height资源的ID获取
    protected int getStatusBarHeight() {
        // Cached after the first success; on failure the stack trace is printed, 0 is returned and
        // the next call tries again.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                int x = c.getField("status_bar_height").getInt(o);
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * 判断是否为点击
     */
    protected boolean isClickTap(View mFloatLayout) {
        // A tap means both coordinates moved less than 12 from the press: pressed at 100, now at
        // 108 is a tap, but at 115 it is a drag.
        return Math.abs(Math.abs(downX) - Math.abs(posX)) < 12
                && Math.abs(Math.abs(downY) - Math.abs(posY)) < 12;
    }


}
