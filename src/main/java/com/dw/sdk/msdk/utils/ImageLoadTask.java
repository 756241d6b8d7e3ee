/*
 * Runs on the "ImageLoader" thread: downloads one url, stores the bitmap in the shared static
 * cache, then posts an ImageDeliverTask to the loader's main-thread Handler.
 */
package com.dw.sdk.msdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Downloads one image on a background thread, caches it and hands it to the callback on the main thread.
 */
class ImageLoadTask implements Runnable {
    final ImageLoader loader;
    final String url;
    final ImageView imageView;
    final ImageLoader.ImageCallback callback;

    ImageLoadTask(ImageLoader loader, String url, ImageView imageView, ImageLoader.ImageCallback callback) {
        this.loader = loader;
        this.url = url;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageLoader.download(url);
        // On a failed download nothing is cached and the callback is never called.
        if (bitmap == null) {
            return;
        }
        // Caching before the post means a later loadImage for the same url returns the bitmap at
        // once.
        ImageLoader.cache.put(url, bitmap);
        loader.handler.post(new ImageDeliverTask(callback, bitmap, imageView, url));
    }
}
