/*
 * Loader callback for ExitDialog: puts each bitmap it receives onto the image view the loader
 * hands back, ignoring the url.
 */
package com.dw.sdk.gamesdk.moduel.exit;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dw.sdk.msdk.utils.ImageLoader;

class ExitImageListener implements ImageLoader.ImageCallback {

    ExitImageListener(ExitDialog exitDialog) {
        dialog = exitDialog;
    }

    final ExitDialog dialog;

    @Override
    public void onImageLoaded(Bitmap bitmap, ImageView imageView, String url) {
        imageView.setImageBitmap(bitmap);
    }
}
