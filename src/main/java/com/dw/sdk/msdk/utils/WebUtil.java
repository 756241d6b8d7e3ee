/*
 * Adds signed common parameters to a page url through HttpUtils, and opens urls in an external
 * browser.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dw.sdk.http.api.HttpUtils;

import java.io.IOException;

public class WebUtil {

    /** 给网页地址加上签名后的公共参数（同悬浮窗页面） */
    public static String buildUrl(Context context, String url) {
        try {
            return HttpUtils.buildFloatWindowUrl(context, url);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the url is returned unchanged, so the page still opens but without the
            // added parameters.
            return url;
        }
    }

    /** 用系统浏览器打开地址 */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // This flag is needed when the context is not an Activity. If nothing can handle the url,
        // startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
