/*
 * Flips the download dialog between downloading and paused on each click. Each flip updates the
 * button label and calls the owner's start or pause method.
 */
package com.dw.sdk.msdk.moduel.views;

import android.view.View;

class DownloadToggleListener implements View.OnClickListener {
    final DownloadDialog owner;

    DownloadToggleListener(DownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //切换下载与暂停状态
        if (owner.isDownloading) {
            owner.isDownloading = false;

            owner.toggleButton.setText("开始下载");

            owner.pauseDownload();
        } else {
            owner.isDownloading = true;

            owner.toggleButton.setText("暂停下载");
            owner.startDownload(owner.downloadUrl);

            // On resume the progress area is made visible. The loading indicator shows only while
            // the owner has not yet recorded receiving progress.
            if (owner.progressLayout.getVisibility() == View.GONE) {
                owner.progressLayout.setVisibility(View.VISIBLE);
            }
            if (!owner.progressReceived) {
                owner.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }
}
