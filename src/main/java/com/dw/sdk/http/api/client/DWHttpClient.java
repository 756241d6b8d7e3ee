/*
 * Sends form-encoded POST requests. post starts a new thread per call, and PostTask runs execute
 * there, which encodes the params, writes them, reads the reply as UTF-8 and parses it with
 * HttpUtils.parseResponse. A success, a non-200 status, an unparsable body or an I/O error is each
 * wrapped in a DeliverTask and posted to the main looper, so the ResponseCallback runs on the main
 * thread.
 */
package com.dw.sdk.http.api.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.HttpUtils;
import com.dw.sdk.msdk.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Http请求：表单POST在后台线程执行，结果在主线程回调
 */
public class DWHttpClient {

    private static final int TIMEOUT = 15000;

    /**
     * Shared instance created on first use; getInstance is synchronized, so concurrent first calls
     * still create only one.
     */
    private static DWHttpClient instance = null;

    private DWHttpClient() {
    }

    /**
     * 单例；请求本身不依赖 Context
     */
    public static synchronized DWHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new DWHttpClient();
        }
        return instance;
    }

    /**
     * 表单POST请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 结果回调（主线程）
     */
    public void post(String url, HashMap<String, String> params, ResponseCallback callback) {
        LogUtil.w("请求地址----->" + url);
        // There is one thread per request with no pool or queue, so concurrent calls run in
        // parallel and their callbacks can arrive in any order.
        new Thread(new PostTask(this, url, params, callback), "DWHttpClient").start();
    }

    void execute(String url, HashMap<String, String> params, ResponseCallback callback) {
        HttpURLConnection connection = null;
        try {
            // Encoding the body first gives the exact byte count that setFixedLengthStreamingMode
            // needs below.
            byte[] body = encodeParams(params).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Fixed-length mode sends a Content-Length and streams the body instead of buffering
            // it; the number of bytes written must match this count, or the request fails.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                // Closing the stream completes the body before getResponseCode waits for the
                // reply.
                out.close();
            }

            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, becomes a failure whose code
            // is the HTTP status, e.g. 500 gives onFailure(500, ...); the body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                LogUtil.e("请求失败，状态码：" + status + " " + url);
                deliverFailure(callback, status, "服务器响应异常(" + status + ")");
                return;
            }

            String text = readText(connection.getInputStream());
            HttpResponse response = HttpUtils.parseResponse(text);
            // A null from parseResponse is treated as an unparsable body and reported with code
            // -1.
            if (response == null) {
                LogUtil.e("返回数据解析失败：" + url);
                deliverFailure(callback, -1, "数据解析失败");
                return;
            }
            deliverSuccess(callback, response);
        } catch (IOException e) {
            LogUtil.e("网络请求失败：" + e + " " + url);
            deliverFailure(callback, -1, "网络请求失败，请检查网络");
        } finally {
            if (connection != null) {
                // Runs on every path, including the early returns above, so the connection is
                // released.
                connection.disconnect();
            }
        }
    }

    /**
     * Joins key=value pairs with '&', URL-encoding each side as UTF-8; {name: "a b", id: "7"}
     * gives name=a+b&id=7 or id=7&name=a+b, because HashMap order is not fixed. Null or empty
     * params give an empty body.
     */
    private static String encodeParams(HashMap<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            // Reads to end of stream in 4 KB chunks and decodes the whole buffer at once, so a
            // multi-byte UTF-8 character split across two chunks still decodes correctly.
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    private void deliverSuccess(ResponseCallback callback, HttpResponse response) {
        // Success passes a non-null response with code 0 and no message; DeliverTask picks the
        // branch from response alone.
        new Handler(Looper.getMainLooper()).post(new DeliverTask(callback, response, 0, null));
    }

    /**
     * Public so other code can report a failure on the same main-thread path; the null response
     * makes DeliverTask call onFailure.
     */
    public void deliverFailure(ResponseCallback callback, int code, String msg) {
        new Handler(Looper.getMainLooper()).post(new DeliverTask(callback, null, code, msg));
    }

    /**
     * 请求结果回调
     */
    public interface ResponseCallback {
        void onSuccess(HttpResponse response);

        void onFailure(int code, String msg);
    }
}
