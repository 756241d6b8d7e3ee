/*
 * Dismisses the notice dialog when its close image is clicked.
 */
package com.dw.sdk.msdk.moduel.views;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
    final NoticeDialog owner;

    NoticeCloseListener(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //关闭对话框
        owner.dismiss();
    }
}
