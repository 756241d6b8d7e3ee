/*
 * Carries a downloaded bitmap with its view and url to the ImageCallback. ImageLoadTask posts it
 * to the main-thread Handler so the callback may touch views.
 */
package com.dw.sdk.msdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Hands a loaded image to its callback on the main thread.
 */
class ImageDeliverTask implements Runnable {
    final ImageLoader.ImageCallback callback;
    final Bitmap bitmap;
    final ImageView imageView;
    final String url;

    ImageDeliverTask(ImageLoader.ImageCallback callback, Bitmap bitmap, ImageView imageView, String url) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes it; only the Handler post makes that the main thread.
        callback.onImageLoaded(bitmap, imageView, url);
    }
}
