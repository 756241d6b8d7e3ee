/*
 * Runnable that hands one URL to the model's fetch on a worker thread.
 */
package com.dw.sdk.msdk.model.download;

/**
 * Fetches one file on the model's background thread.
 */
class DownloadModelTask implements Runnable {
    final DownloadModel model;
    final String url;

    DownloadModelTask(DownloadModel model, String url) {
        this.model = model;
        this.url = url;
    }

    @Override
    public void run() {
        model.fetch(url);
    }
}
