package com.dw.sdk.gamesdk.moduel.floating;

import android.webkit.DownloadListener;

import com.dw.sdk.msdk.utils.LogUtil;

/**
 * Sends every download started in the dialog's web view to the download model.
 */
class FloatDownloadListener implements DownloadListener {
    final FloatDialog floatDialog;

    FloatDownloadListener(FloatDialog floatDialog) {
        this.floatDialog = floatDialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        LogUtil.w("捕抓到下载链接：" + url);
        // The model is created in initDownloadModel before the web view, so it is set by the time
        // any download starts.
        floatDialog.model.download(url);
    }
}
