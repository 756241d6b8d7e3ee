/*
 * Dialog built in code with no layout resource: a horizontal row holding a spinner and a message
 * TextView, whose text setMessage replaces.
 */
package com.dw.sdk.msdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：一个进度圈和一行提示文字。
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Converts 16 dp to pixels, so at density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText("加载中...");
        layout.addView(messageView);

        setContentView(layout);
        // Only an outside touch is blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
