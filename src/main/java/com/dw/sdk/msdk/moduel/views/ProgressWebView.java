/*
 * A WebView with a transparent background, JavaScript on, zoom off, a 5 MB app cache in the
 * application's cache directory, and a script bridge named payUtils. Both constructors apply the
 * same setup, so a change to one belongs in the other. Page titles reach the registered
 * WebViewCallback through ProgressChromeClient. Script calls to payUtils.payClose reach the same
 * callback's onClose, so one object set through setOnReceivedTitleListener receives both events.
 */
package com.dw.sdk.msdk.moduel.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dw.sdk.msdk.utils.WebUtil;

/**
 * 支持网页标题回调和 payUtils JS 接口的 WebView
 */
public class ProgressWebView extends WebView {
    // 构造方法
    public ProgressWebView(final Context context) {
        super(context);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new ProgressChromeClient());

        //设置背景填充的颜色，否则背景是白色的
        setBackgroundColor(Color.TRANSPARENT);
        // 缓存大小，需要配合设置缓存路径一起使用
        this.getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
        // The size set above, 1024 * 1024 * 5, is 5,242,880 bytes. The cache path comes from the
        // application context's cache directory.
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        this.getSettings().setAppCachePath(appCachePath);// 设置缓存路径
        this.getSettings().setAllowFileAccess(true); // 是否允许访问文件
        this.getSettings().setAppCacheEnabled(true); // 设置App是否使用缓存
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportZoom(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be enabled for the payUtils bridge added next to be callable from the
        // page.
        getSettings().setJavaScriptEnabled(true);
        // 添加js脚本，第一个参数为js对象，第二个参数为js对象的名称
        this.addJavascriptInterface(new PayJsInterface(), "payUtils");
    }

    // 构造方法
    public ProgressWebView(final Context context, AttributeSet attrs) {
        // This is the constructor used when inflating from layout; it repeats the setup of the one
        // above.
        super(context, attrs);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new ProgressChromeClient());

        //设置背景填充的颜色，否则背景是白色的
        setBackgroundColor(Color.TRANSPARENT);
        // 缓存大小，需要配合设置缓存路径一起使用
        this.getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        this.getSettings().setAppCachePath(appCachePath);// 设置缓存路径
        this.getSettings().setAllowFileAccess(true); // 是否允许访问文件
        this.getSettings().setAppCacheEnabled(true); // 设置App是否使用缓存
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportZoom(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setJavaScriptEnabled(true);
        // 添加js脚本，第一个参数为js对象，第二个参数为js对象的名称
        this.addJavascriptInterface(new PayJsInterface(), "payUtils");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Only one callback is held: a later registration replaces the earlier one, and null leaves
     * both events unhandled.
     */
    private WebViewCallback mOnReceivedTitleListener;

    /**
     * 设置网页标题变更监听器
     */
    public void setOnReceivedTitleListener(WebViewCallback l) {
        this.mOnReceivedTitleListener = l;
    }

    // 设置js脚本
    public class PayJsInterface {

        @JavascriptInterface
        public void OpenUrl(String url) {
            Log.i("tordeno m web", " web open url by browser:" + url);
            WebUtil.openBrowser(getContext(), url);
        }

        // 支付弹窗,取消
        @JavascriptInterface
        public void payClose() {
            Log.i("tordeno m web", "onClose ");
            // Reached from page script as payUtils.payClose(); without a registered callback, the
            // call is only logged.
            if (mOnReceivedTitleListener != null) {
                mOnReceivedTitleListener.onClose();
            }
        }
    }


    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * 获取页面标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Forwards each received page title to the callback, if one is set.
            if (mOnReceivedTitleListener != null) {
                mOnReceivedTitleListener.onTitleChanged(title);
            }
        }
    }

    /**
     * 获取webview加载的网页页面标题、关闭当前窗口的回调函数
     */
    interface WebViewCallback {

        /**
         * onClose is triggered by page script through payUtils, and onTitleChanged by the chrome
         * client.
         */
        void onClose();

        // 获取标题
        void onTitleChanged(String title);
    }

}
