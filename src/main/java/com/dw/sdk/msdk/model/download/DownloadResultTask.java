/*
 * Delivers a download's outcome to whatever listener the model holds when this runs on the main
 * thread.
 */
package com.dw.sdk.msdk.model.download;

import com.dw.sdk.msdk.model.base.ModelData;

/**
 * Reports a download to the model's listener on the main thread: success when there is no error.
 */
class DownloadResultTask implements Runnable {
    final DownloadModel model;
    final String error;

    DownloadResultTask(DownloadModel model, String error) {
        this.model = model;
        this.error = error;
    }

    @Override
    public void run() {
        // With no listener set, the result is dropped.
        if (model.listener == null) {
            return;
        }
        if (error == null) {
            // Success sends a new, empty ModelData; the file location is not included.
            model.listener.onSuccess(new ModelData());
        } else {
            model.listener.onFailure(error);
        }
    }
}
