/*
 * Closes the download dialog when its close view is clicked; no other cleanup happens here.
 */
package com.dw.sdk.msdk.moduel.views;

import android.view.View;

class DownloadDismissListener implements View.OnClickListener {
    final DownloadDialog owner;

    DownloadDismissListener(DownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //关闭下载对话框
        owner.dismiss();
    }
}
