/*
 * Downloads one file for each call to download. A new thread runs fetch through DownloadModelTask,
 * saves the response into the app's external Downloads directory under a name guessed from the
 * URL, and then posts a DownloadResultTask to the main looper. The listener hears success or a
 * failure message on the main thread, and success carries an empty ModelData, not the file path.
 * init must come before download, because fetch reads the stored context.
 */
package com.dw.sdk.msdk.model.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import com.dw.sdk.msdk.model.base.ModelCallback;
import com.dw.sdk.msdk.model.base.ModelData;
import com.dw.sdk.msdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在后台线程把文件下载到应用的下载目录，结果在主线程回调给监听
 */
public class DownloadModel {

    private static final int TIMEOUT = 15000;

    private Context context;
    /**
     * Package-private so DownloadResultTask can read it at delivery time; the listener in place
     * when the result arrives is the one called.
     */
    ModelCallback<ModelData> listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setListener(ModelCallback<ModelData> listener) {
        this.listener = listener;
    }

    public void download(String url) {
        // Each call starts its own thread, with no queue or way to cancel.
        new Thread(new DownloadModelTask(this, url), "DownloadModel").start();
    }

    void fetch(String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // guessFileName takes the name from the URL, with a default name when none can be found; a
        // file of the same name is overwritten, because the stream below opens without append.
        File file = new File(dir, URLUtil.guessFileName(url, null, null));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int status = connection.getResponseCode();
            // Only 200 counts as success; the body of any other status is not saved.
            if (status != HttpURLConnection.HTTP_OK) {
                LogUtil.e("下载失败，状态码：" + status + " " + url);
                deliverFailure("下载失败(" + status + ")");
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Output is closed before input; if the copy fails partway, the partly written
                // file stays on disk.
                out.close();
                in.close();
            }
            LogUtil.w("下载完成：" + file.getAbsolutePath());
            deliverSuccess();
        } catch (IOException e) {
            LogUtil.e("下载失败：" + e + " " + url);
            // Timeouts and network errors share one message.
            deliverFailure("下载失败，请检查网络");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A null error is how DownloadResultTask recognizes success.
     */
    private void deliverSuccess() {
        new Handler(Looper.getMainLooper()).post(new DownloadResultTask(this, null));
    }

    private void deliverFailure(String error) {
        new Handler(Looper.getMainLooper()).post(new DownloadResultTask(this, error));
    }
}
