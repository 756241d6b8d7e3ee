/*
 * Carries one end result from the download thread; DownloadTask posts at most one per run, and
 * only when the run was not paused.
 */
package com.dw.sdk.msdk.moduel.views;

/**
 * Ends the update dialog's download on the main thread: finished when there is no error.
 */
class DownloadEndTask implements Runnable {
    final DownloadDialog dialog;
    final String error;

    DownloadEndTask(DownloadDialog dialog, String error) {
        this.dialog = dialog;
        this.error = error;
    }

    @Override
    public void run() {
        if (error == null) {
            dialog.onFinished();
        } else {
            dialog.onFailed(error);
        }
    }
}
