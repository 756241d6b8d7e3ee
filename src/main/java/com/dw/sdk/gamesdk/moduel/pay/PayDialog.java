/*
 * Shows a payment web page in a dialog and reports the outcome to a YQResultListener. onCreate
 * builds the WebView and attaches UrlHandlingWebViewClient and PayWebChromeClient, which share one
 * PayWebCallback. It also exposes JsBridge to page script as "payUtils". Page script and the
 * back-key confirmation both post codes to the Handler (0 fail, 1 success, 2 cancel), and
 * PayDialogHandler then dismisses the dialog, shows the float ball again and calls the matching
 * onPay method. Load errors skip the handler, because PayWebCallback reports and dismisses
 * directly.
 */
package com.dw.sdk.gamesdk.moduel.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.dw.sdk.gamesdk.moduel.common.web.JsBridgeBase;
import com.dw.sdk.gamesdk.moduel.common.web.PayWebChromeClient;
import com.dw.sdk.gamesdk.moduel.common.web.UrlHandlingWebViewClient;
import com.dw.sdk.gamesdk.moduel.common.web.WebViewBase;
import com.dw.sdk.gamesdk.moduel.common.web.WebViewCallback;
import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.LoadingDialog;
import com.dw.sdk.msdk.utils.ToastUtils;

/**
 * 支付的对话框
 */


public class PayDialog extends Dialog {


    /**
     * May be null; each result method then shows a toast instead.
     */
    YQResultListener listener;
    WebViewBase webView;
    private LoadingDialog loadingDialog;
    private PayWebChromeClient chromeClient = null;
    private UrlHandlingWebViewClient webViewClient = null;
    private String url;
    /**
     * Must be an Activity, because JsBridge casts it.
     */
    Context context;

    /**
     * The no-arg Handler constructor binds to the Looper of the thread that constructs this
     * dialog, so that thread must have one. All results are delivered on it.
     */
    private Handler handler = new PayDialogHandler(this);


    /**
     * @param context
     * @param mUrl     web URL
     * @param listener 结果监听
     */
    public PayDialog(Context context, String mUrl, YQResultListener listener) {
        super(context);
        this.context = context;
        this.url = mUrl;
        this.listener = listener;

    }


    /**
     * This field initializer runs before the constructor body. The callback reads dialog fields
     * only later, when events arrive.
     */
    private WebViewCallback webCallback = new PayWebCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(LayoutUtil.getIdByName("tordeno_Mdialog", "style", context));
        // Hidden while the dialog is up; PayDialogHandler or PayWebCallback.onError shows it again
        // on dismissal.
        FloatBallManager.getInstance().hide();
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams matchParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(matchParent);
        layout.setBackgroundDrawable(null);


        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebViewBase(context);
        webView.setLayoutParams(webParams);


        layout.addView(webView);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        chromeClient = new PayWebChromeClient(context, webCallback);
        webViewClient = new UrlHandlingWebViewClient(context, webCallback);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // JsBridge is an inner class, so its calls reach sendMessage on this same dialog.
        webView.addJavascriptInterface(new JsBridge(context), "payUtils");//注册JavascriptInterface
        webView.getSettings().setDomStorageEnabled(true);//本地存储
        // Created before loadUrl, so the first onPageStarted can show it; showLoading also creates
        // it lazily if it is null.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        webView.loadUrl(url);
        // 0 is a fully transparent color.
        webView.setBackgroundColor(0);

    }


    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    final void onPaySuccess() {
        // Success carries an empty Bundle.
        if (listener != null)
            listener.onSuccess(new Bundle());
        else {
            ToastUtils.showToast(context, "支付成功");
        }
    }

    void onPayFail(String msg) {
        if (listener != null) {
            // Failure uses code 203, the same code used by PayWebCallback.onError and
            // PayDialogManager.
            listener.onFail(203, msg);
        } else {
            ToastUtils.showToast(context, msg);
        }
    }

    final void onPayCancel(String msg) {
        if (listener != null) {
            // Cancellation uses 205, which sets it apart from the 203 failures.
            listener.onFail(205, msg);
        } else {
            ToastUtils.showToast(context, msg);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回按钮, 确认后才退出支付
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new AlertDialog.Builder(context).setMessage("您确定要退出支付吗？").setCancelable(false).
                    setPositiveButton("确定", new ConfirmClickListener(this)).
                    setNegativeButton("取消", new CancelClickListener(this)).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showLoading() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    final void hideLoading() {
        try {
            // The visibility check and the catch mean a late hide after the window is gone is only
            // logged.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    final void updateLoading(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.setMessage(message);
    }


    public static boolean canHandleIntent(Context context, Intent intent) {
        // True when at least one activity matches, which lets callers show a toast instead of
        // hitting ActivityNotFoundException.
        return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    public class JsBridge extends JsBridgeBase {

        public JsBridge(Context context) {
            // Throws ClassCastException when the dialog was built with a non-Activity context.
            super((Activity) context, webView);
        }

        @JavascriptInterface
        @Override
        public void payClose() {
            super.payClose();
            // JavaScript interface calls arrive on a WebView background thread, and sendMessage
            // moves the outcome to the handler's thread. Here that outcome is code 2, cancel.
            sendMessage(2);
        }

        @JavascriptInterface
        @Override
        public void paySuccess() {
            super.paySuccess();
            sendMessage(1);
        }

        @JavascriptInterface
        @Override
        public void payFail() {
            super.payFail();
            sendMessage(0);
        }

    }

}
