/*
 * Downloads the update into the dialog's apkFile. It resumes from the file's current length with a
 * Range request and appends when the server answers 206, or starts over on 200. A run holds
 * dialog.fileLock for its whole length, so a resumed task waits until a paused one has closed the
 * file. Each chunk posts progress to the main thread, and the end is posted once unless the task
 * was cancelled.
 */
package com.dw.sdk.msdk.moduel.views;

import com.dw.sdk.msdk.utils.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载：从文件已有的长度处续传（Range），追加写入；进度和结果在主线程交给对话框
 */
class DownloadTask implements Runnable {
    final DownloadDialog dialog;
    final String url;
    /**
     * Volatile because pauseDownload sets it on the main thread while this worker reads it in the
     * copy loop.
     */
    volatile boolean cancelled = false;

    DownloadTask(DownloadDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void run() {
        synchronized (dialog.fileLock) {
            // A task paused while it waited for the lock exits without touching the network.
            if (!cancelled) {
                download();
            }
        }
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            // The bytes already on disk serve as both the resume offset and the starting progress
            // count.
            long done = dialog.apkFile.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(DownloadDialog.TIMEOUT);
            connection.setReadTimeout(DownloadDialog.TIMEOUT);
            if (done > 0) {
                // E.g. 1,048,576 bytes on disk sends bytes=1048576-, asking for everything from
                // that offset to the end.
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = connection.getResponseCode();
            boolean append;
            // 206 means the server honored the range, so new bytes go after the existing ones.
            if (status == HttpURLConnection.HTTP_PARTIAL) {
                append = true;
            } else if (status == HttpURLConnection.HTTP_OK) {
                // 服务器没有按 Range 返回，从头下载
                append = false;
                // With append off, opening the stream truncates the file, and the count restarts
                // at zero.
                done = 0;
            } else {
                // Any other status fails with that status in the message, e.g. 416 for a range the
                // server refuses.
                postEnd("下载失败(" + status + ")");
                return;
            }
            int length = connection.getContentLength();
            // The content length counts only this reply, so the offset is added: 1,048,576 on disk
            // plus a 4,194,304-byte reply gives 5,242,880. An unknown length gives -1.
            long total = length > 0 ? done + length : -1;

            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(dialog.apkFile, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // The flag is checked before each read, so a pause takes effect after at most one
                // more 8 KB chunk.
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // One main-thread post for each chunk read.
                    dialog.handler.post(new DownloadProgressTask(dialog, done, total));
                }
            } finally {
                out.close();
                in.close();
            }
            // Also reached after a pause, where postEnd then sends nothing.
            postEnd(null);
        } catch (IOException e) {
            LogUtil.e("更新下载失败：" + e);
            postEnd("下载失败，请检查网络");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 结束（error 为 null 时是下载完成）；暂停后不再通知
     */
    private void postEnd(String error) {
        // A paused task reports neither completion nor failure.
        if (!cancelled) {
            dialog.handler.post(new DownloadEndTask(dialog, error));
        }
    }
}
