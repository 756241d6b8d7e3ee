/*
 * Shows a full-window notice made of an inflated layout, an optional title, a close image that can
 * be hidden, and a ProgressWebView that loads a URL. Callers set the title with setTitle and the
 * address with resolveUrl before the dialog is created, because onCreate reads both fields once.
 * Downloads started by the page go to an external app through NoticeDownloadListener. A payClose
 * call from page script dismisses the dialog through NoticeTitleListener. Back first walks the web
 * history, then closes the dialog.
 */
package com.dw.sdk.msdk.moduel.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.WebUtil;

public class NoticeDialog extends Dialog {
    private ProgressWebView webView;

    NoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public NoticeDialog(Context context, boolean hideClose) {
        // The theme id is looked up by its style name in the package's resources.
        this(context, LayoutUtil.getIdByName("tordeno_Mdialog", "style", context.getPackageName(), context));
        this.context = context;
        this.hideClose = hideClose; // 为true时，隐藏关闭按钮
    }

    private CharSequence title;
    private String url;

    private Boolean hideClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(LayoutUtil.getIdByName("tordeno_notice_dialog", "layout", context.getPackageName(), context), null);

        // An empty or unset title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            TextView title = rootView.findViewById(LayoutUtil.getIdByName("tordeno_text_notice_title", "id", context.getPackageName(), context));
            title.setText(this.title);
        }

        ImageView close = rootView.findViewById(LayoutUtil.getIdByName("tordeno_img_notice_close", "id", context.getPackageName(), context));
        if (hideClose) {
            //隐藏关闭按钮
            close.setVisibility(View.GONE);
        }
        // With no URL the web view is never looked up or loaded, so webView stays null;
        // onBackPressed checks for that.
        if (!TextUtils.isEmpty(url)) {
            webView = rootView.findViewById(LayoutUtil.getIdByName("tordeno_webview_notice", "id", context.getPackageName(), context));

            DownloadListener downloadListener = new NoticeDownloadListener(this);
            webView.setDownloadListener(downloadListener);
            // 加载URL
            LogUtil.w("SDKNoticeDialog mUrl：" + url);
            webView.loadUrl(url);
            webView.setOnReceivedTitleListener(new NoticeTitleListener(this));
        }

        close.setOnClickListener(new NoticeCloseListener(this));

        // Explicit MATCH_PARENT params make the root fill the dialog window, because it was
        // inflated without a parent.
        setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Context context;

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to only store the text for the layout's own title view; the
        // window title is not set.
        this.title = title;
    }

    public void resolveUrl(String url) {
        // The raw address goes through WebUtil.buildUrl with the context, and the result is what
        // onCreate loads.
        this.url = WebUtil.buildUrl(getContext(), url);
        LogUtil.w("SDKNoticeDialog mUrl:" + this.url);
    }

    @Override
    public void onBackPressed() {
        // 如果打开了历史访问记录，则回退到上一页
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
