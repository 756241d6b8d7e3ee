/*
 * Hands any download the notice page starts to an external app by firing an ACTION_VIEW intent for
 * the download URL. The user agent, MIME type and length are ignored.
 */
package com.dw.sdk.msdk.moduel.views;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class NoticeDownloadListener implements DownloadListener {
    final NoticeDialog owner;

    NoticeDownloadListener(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        System.out.println("SDKNoticeDialog收到web下载请求，url：" + url);
        Uri uri = Uri.parse(url);
        //用浏览器打开
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.getContext().startActivity(intent);
    }
}
