/*
 * Holds the byte count and expected total at one moment, made per chunk so each update shows its
 * own values; total is -1 when unknown.
 */
package com.dw.sdk.msdk.moduel.views;

/**
 * Shows the bytes downloaded so far on the update dialog (main thread).
 */
class DownloadProgressTask implements Runnable {
    final DownloadDialog dialog;
    final long done;
    final long total;

    DownloadProgressTask(DownloadDialog dialog, long done, long total) {
        this.dialog = dialog;
        this.done = done;
        this.total = total;
    }

    @Override
    public void run() {
        dialog.onProgress(done, total);
    }
}
