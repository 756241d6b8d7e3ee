/*
 * Loads network images. loadImage answers from a static LruCache when it can; otherwise it starts
 * an ImageLoadTask thread that calls download, fills the cache and delivers through
 * ImageDeliverTask on the main thread. The cache is shared by all instances, so one download
 * serves every loader.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片加载：有缓存时直接返回，否则在后台线程下载，完成后在主线程回调。
 */
public class ImageLoader {

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, ImageView imageView, String url);
    }

    /**
     * With no sizeOf override each entry counts as 1, so this holds the 16 most recently used
     * bitmaps whatever their byte size.
     */
    static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16);

    final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    /**
     * A cache hit is returned at once and the callback is not called. On a miss it returns null
     * and the callback follows later. Two calls for the same uncached url start two downloads.
     */
    public Bitmap loadImage(String url, ImageView imageView, ImageCallback callback) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            return cached;
        }
        new Thread(new ImageLoadTask(this, url, imageView, callback), "ImageLoader").start();
        return null;
    }

    static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 counts as a failure and gives null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.w("图片下载失败: " + url + " code=" + conn.getResponseCode());
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                // decodeStream returns null for data that is not an image, so download can give
                // null without an exception.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            LogUtil.w("图片下载失败: " + url + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
