/*
 * Shows a full-window splash image, picking a portrait or landscape drawable from the current
 * orientation. It then closes itself after a set number of seconds: onCreate posts a delayed
 * message to SplashHandler, which dismisses the dialog and then calls the optional
 * SplashDismissListener.
 */
package com.dw.sdk.msdk.moduel.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ScreenUtil;

public class SplashDialog extends Dialog {
    private Context context;
    /**
     * The default of 3 is always replaced by the constructor's argument, so 3 seconds gives a 3000
     * ms delay.
     */
    private int seconds = 3;
    /**
     * The handler is created along with the dialog, so it binds to the Looper of the constructing
     * thread, and that thread must have one.
     */
    Handler handler = new SplashHandler(this);
    SplashDismissListener dismissListener;

    public SplashDialog(Context context, int seconds) {
        super(context, LayoutUtil.getIdByName("tordeno_Mdialog", "style", context.getPackageName(), context));
        this.context = context;
        this.seconds = seconds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(linearLayout);
        if (ScreenUtil.isPortrait(context)) {
            linearLayout.setBackgroundResource(LayoutUtil.getIdByName("tordeno_splash_port", "drawable", context.getPackageName(), context));
        } else {
            linearLayout.setBackgroundResource(LayoutUtil.getIdByName("tordeno_splash_land", "drawable", context.getPackageName(), context));
        }

        // 指定秒数后关闭闪屏
        handler.sendEmptyMessageDelayed(0, seconds * 1000);
    }

    /**
     * This can be set any time before the delay ends, because the handler reads the field when the
     * message arrives.
     */
    public void setDismissListener(SplashDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface SplashDismissListener {
        void onDismiss();
    }
}
