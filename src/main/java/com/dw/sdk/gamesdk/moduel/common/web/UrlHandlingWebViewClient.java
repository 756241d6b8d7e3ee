/*
 * Routes every navigation in the pay WebView. Certain schemes are handed to other apps through
 * intents, one decoded prefix is reloaded with a Referer header, and all other URLs load in place.
 * Page start, page finish and load errors go to a WebViewCallback, which is how PayDialog drives
 * its loading indicator and its error handling. Two scheme prefixes are decoded once when the
 * class loads and are shared by all instances. Before most intents start,
 * PayDialog.canHandleIntent is checked, so a missing target app gives a toast instead of an
 * exception.
 */
package com.dw.sdk.gamesdk.moduel.common.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dw.sdk.gamesdk.moduel.pay.PayDialog;
import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.ZipString;
import com.dw.sdk.msdk.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * web view client
 */

public class UrlHandlingWebViewClient extends WebViewClient {

    /**
     * May be null; every forwarding method checks it before calling.
     */
    private WebViewCallback callback;
    private Context context;

    /**
     * Decoded by ZipString.zipString2Json when the class is initialized. It is matched both as a
     * leading prefix and as a substring inside intent URLs.
     */
    private static final String alipayScheme = ZipString.zipString2Json("UEsDBBQACAgIAPWRqkwAAAAAAAAAAAAAAAABAAAAMEvMySxIrAQAUEsHCLekSGkIAAAABgAAAA==");
    /**
     * Decoded the same way. URLs with this prefix are reloaded with a Referer header, but only
     * when WeChat is installed.
     */
    private static final String wxH5Scheme = ZipString.zipString2Json("UEsDBBQACAgIAFuPqkwAAAAAAAAAAAAAAAABAAAAMMsoKSkottLXL6/QK0nNK0is1EvOz9UHAFBLBwhqeNBMGAAAABYAAAA=");

    public UrlHandlingWebViewClient(Context context, WebViewCallback callback) {
        LogUtil.w("APLIPAY = " + alipayScheme);
        LogUtil.w("WXH5 = " + wxH5Scheme);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        LogUtil.w("shouldOverrideUrlLoading:" + url);
        // A null URL is swallowed, because returning true tells the WebView the navigation was
        // handled, so nothing loads.
        if (url == null) return true;

        // 按前缀依次匹配，顺序不能随意调整
        if (url.startsWith("weixin://")) {
            openWeixin(url);
        } else if (url.startsWith(alipayScheme)) {
            // This prefix reuses openWeixin, which opens any URL through an ACTION_VIEW intent.
            openWeixin(url);
        } else if (url.startsWith("intent") && url.contains(alipayScheme)) {
            // An intent URL only takes this branch if it contains the alipayScheme text. Any other
            // intent URL falls through to the last branch and loads in the WebView.
            openIntent(url);
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast(context, "没有找到可用的应用");
            }
        } else if (url.startsWith("qq:")) {
            // For example, "qq:12345" passes "12345".
            openQq(url.substring(3));
        } else if (url.startsWith("weixin:")) {
            // Reached only by weixin: URLs without "//", because those with "//" matched the first
            // branch; "weixin:abc" gives "abc". If WeChat is not installed, nothing happens and no
            // toast is shown.
            String number = url.substring(7);
            if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                AppUtils.launchApp(context, "com.tencent.mm");
                AppUtils.copyToClipboard(context, number, "微信号已复制到粘贴板");
            }
        } else if (url.startsWith("mailto:")) {
            Uri uri = Uri.parse(url);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(in);
            } catch (ActivityNotFoundException e) {
                showToast(context, "没有找到可用的应用");
            }
        } else if (url.startsWith(wxH5Scheme)) {//已安装微信时带上 Referer 头加载
            if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                Map<String, String> header = new HashMap<String, String>();
                header.put("Referer", ApiUrls.payRefererUrl);
                view.loadUrl(url, header);
            } else {
                showToast(context, "未安装微信，无法打开");
            }
        } else {
            // Loading here and returning true keeps ordinary pages inside this WebView.
            view.loadUrl(url);
        }
        return true;

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // In the pay flow, PayWebCallback treats this as a failed payment and dismisses the
        // dialog.
        if (callback != null) callback.onError(description);
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Super is not called, and this method never notifies the callback, so the dialog stays
        // open.
        handler.cancel(); // 证书校验失败时不继续加载
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The URL is passed into the callback's title parameter.
        if (callback != null) callback.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) callback.onPageFinished();

    }

    private void openQq(String qq) {
        Intent qqIntent = new Intent(Intent.ACTION_SEND);
        AppUtils.copyToClipboard(context, qq, "已复制QQ号码到剪贴版");
        qqIntent.setAction(Intent.ACTION_SENDTO);
        qqIntent.addCategory(Intent.CATEGORY_DEFAULT);
        qqIntent.setData(Uri.parse("imto://qq"));

        try {
            context.startActivity(qqIntent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context, "您的手机未安装手机QQ");
        }
    }

    private void openIntent(String url) {
        try {
            // The non-greedy group stops at the first ';'. For example,
            // "...;scheme=abc;package=com.x;end" gives scheme "abc" and package "com.x", and a
            // missing key gives "".
            Matcher matcher = Pattern.compile("scheme=(.*?);").matcher(url);
            String scheme = matcher.find() ? matcher.group(1) : "";

            matcher = Pattern.compile("package=(.*?);").matcher(url);
            String packageName = matcher.find() ? matcher.group(1) : "";


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(TextUtils.isEmpty(scheme) ? url : url.replaceFirst("intent", scheme)));
            if (!TextUtils.isEmpty(packageName)) {
                // Pinning the package means canHandleIntent succeeds only if that app is
                // installed.
                intent.setPackage(packageName);
            }

            if (PayDialog.canHandleIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "没有找到可用的应用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure here, including one from startActivity, is only logged.
            e.printStackTrace();
        }
    }

    private void openWeixin(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        if (PayDialog.canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有找到可用的应用.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delegates to ToastUtils, whereas openIntent and openWeixin call Toast directly.
     */
    public void showToast(Context context, String text) {
        ToastUtils.showToast(context, text);
    }
}
