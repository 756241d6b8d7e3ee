/*
 * Passes decryption through to CipherHelper with the held Context, and writes a Bitmap as a PNG
 * file into the app's external pictures directory.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 登录信息解密，以及游客账号图片的保存。
 */
public class CryptoHelper {
    private final Context context;

    public CryptoHelper(Context context) {
        this.context = context;
    }

    public String decrypt(String data) {
        return new CipherHelper(context).decrypt(data);
    }

    /**
     * 把账号图片以 PNG 保存到应用的图片目录，返回保存的文件，失败时返回 null。
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp keeps repeated saves from overwriting each other, unless two
        // run within the same millisecond.
        File file = new File(dir, "tordeno_account_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            LogUtil.w("账号图片已保存: " + file.getAbsolutePath());
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
