/*
 * Shows a modal message dialog with cancel and confirm buttons whose clicks go to a
 * caller-supplied ConfirmDialogListener. The message is fixed at construction and written into the
 * layout during onCreate. onCreate also wires both buttons to small listener classes, which read
 * the package-private listener field at click time. Neither button dismisses the dialog, so the
 * listener's callbacks are where the caller closes it.
 */
package com.dw.sdk.msdk.moduel.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.sdk.msdk.utils.LayoutUtil;

//
// 默认 confirm 消息提醒弹窗
//
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int theme, String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutUtil.getIdByName("tordeno_common_dialog", "layout", this.context));

        this.messageView = findViewById(LayoutUtil.getIdByName("tordeno_common_dialog_message", "id", this.context));
        this.cancelButton = findViewById(LayoutUtil.getIdByName("tordeno_common_dialog_cancel", "id", this.context));
        this.confirmButton = findViewById(LayoutUtil.getIdByName("tordeno_common_dialog_confirm", "id", this.context));
        this.backgroundLayout = findViewById(LayoutUtil.getIdByName("tordeno_common_dialog_bg", "id", this.context));

        // Alpha 150 on the 0–255 scale leaves the background drawable about 59% opaque.
        this.backgroundLayout.getBackground().setAlpha(150);

        this.messageView.setText(this.message);

        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // Outside touches do not cancel the dialog, so the user must use a button; back is not
        // disabled here.
        setCanceledOnTouchOutside(false);
    }

    private Context context;
    private RelativeLayout backgroundLayout;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;

    private String message;

    public void setDialogListener(ConfirmDialogListener listener) {
        // A null argument is ignored and keeps any earlier listener. The field is read on each
        // click, so setting it after show still takes effect.
        if (listener != null) this.listener = listener;
    }

    ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
