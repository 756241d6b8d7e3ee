/*
 * Full-screen menu dialog opened from the floating ball. Five tab buttons, a shrink button and an
 * outer layer all share one click listener, and a content frame shows one panel at a time through
 * the show* methods. onCreate builds every panel, the download model and a web view pointed at the
 * gift center url, whose downloads are handed to the DownloadModel. It then opens on the account
 * panel. Each panel receives this dialog in its constructor, and a semi-transparent progress layer
 * can be shown over the content.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.common.web.PayWebChromeClient;
import com.dw.sdk.gamesdk.moduel.common.web.UrlHandlingWebViewClient;
import com.dw.sdk.gamesdk.moduel.common.web.WebViewBase;
import com.dw.sdk.gamesdk.moduel.common.web.WebViewCallback;
import com.dw.sdk.gamesdk.moduel.floataccount.AccountPanel;
import com.dw.sdk.gamesdk.moduel.floataccount.BindPhonePanel;
import com.dw.sdk.gamesdk.moduel.floataccount.BindQqPanel;
import com.dw.sdk.gamesdk.moduel.floataccount.CertificationView;
import com.dw.sdk.gamesdk.moduel.floataccount.ChangeNicknamePanel;
import com.dw.sdk.gamesdk.moduel.floataccount.ChangePasswordPanel;
import com.dw.sdk.gamesdk.moduel.floataccount.ServiceView;
import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.http.api.HttpUtils;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.model.download.DownloadModel;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ScreenUtil;

import java.io.IOException;

/**
 * 悬浮窗显示对话框
 */
public class FloatDialog extends Dialog {

    /**
     * Created in onCreate rather than found in the layout; holds the web view.
     */
    LinearLayout webContainer;
    RelativeLayout overLayout;
    LinearLayout accountButton, giftButton, gameButton, serviceButton, moreButton, titleBar;
    View tipsView;
    ImageView accountIcon, giftIcon, gameIcon, serviceIcon, moreIcon;
    TextView accountText, giftText, gameText, serviceText, moreText, titleText;
    Context context;
    AccountPanel accountPanel;
    private ChangeNicknamePanel changeNicknamePanel;
    private ChangePasswordPanel changePasswordPanel;
    private BindPhonePanel bindPhonePanel;
    private BindQqPanel bindQqPanel;
    DownloadModel model;
    private CertificationView certificationView;
    ServiceView serviceView;
    ImageButton shrinkButton;

    /**
     * Uses payChromeClient and urlClient, which both report to webViewCallback.
     */
    WebViewBase webView;
    private static WindowManager sWindowManager;

    private RelativeLayout contentLayout;
    private FrameLayout contentFrame;
    private LinearLayout progressLayout;
    private PayWebChromeClient payChromeClient = null;
    private UrlHandlingWebViewClient urlClient = null;

    /**
     * requests is built here so it exists before onCreate hands it to the panels.
     */
    public FloatDialog(Context context) {
        super(context);
        this.context = context;
        requests = new SdkRequests(context);
    }

    /**
     * 对话请求
     */
    private SdkRequests requests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The theme is a style id looked up by name and applied to the dialog's context after the
        // window flags are set.
        getContext().setTheme(LayoutUtil.getIdByName("tordeno_Mdialog", "style", context));
        setContentView(LayoutUtil.getIdByName("tordeno_float_main_layout", "layout", context));
        contentLayout = findViewById(LayoutUtil.getIdByName("tordeno_fw_ml_content_rl", "id", context));
        accountButton = findViewById(LayoutUtil.getIdByName("tordeno_float_account_bt", "id", context));
        giftButton = findViewById(LayoutUtil.getIdByName("tordeno_float_gift_bt", "id", context));
        gameButton = findViewById(LayoutUtil.getIdByName("tordeno_float_game_bt", "id", context));
        serviceButton = findViewById(LayoutUtil.getIdByName("tordeno_float_service_bt", "id", context));
        moreButton = findViewById(LayoutUtil.getIdByName("tordeno_float_more_bt", "id", context));
        titleBar = findViewById(LayoutUtil.getIdByName("tordeno_float_dialog_title", "id", context));

        // All five tabs share clickListener, which is a field initializer and so is already set
        // when onCreate runs.
        accountButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        gameButton.setOnClickListener(clickListener);
        serviceButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        tipsView = LayoutUtil.inflate(context, "tordeno_float_webview_tips");
        accountIcon = findViewById(LayoutUtil.getIdByName("tordeno_float_account_img", "id", context));
        giftIcon = findViewById(LayoutUtil.getIdByName("tordeno_float_gift_img", "id", context));
        gameIcon = findViewById(LayoutUtil.getIdByName("tordeno_float_game_img", "id", context));
        serviceIcon = findViewById(LayoutUtil.getIdByName("tordeno_float_service_img", "id", context));
        moreIcon = findViewById(LayoutUtil.getIdByName("tordeno_float_more_img", "id", context));

        accountText = findViewById(LayoutUtil.getIdByName("tordeno_float_account_txt", "id", context));
        giftText = findViewById(LayoutUtil.getIdByName("tordeno_float_gift_txt", "id", context));
        gameText = findViewById(LayoutUtil.getIdByName("tordeno_float_game_txt", "id", context));
        serviceText = findViewById(LayoutUtil.getIdByName("tordeno_float_service_txt", "id", context));
        moreText = findViewById(LayoutUtil.getIdByName("tordeno_float_more_txt", "id", context));
        titleText = findViewById(LayoutUtil.getIdByName("tordeno_float_main_title", "id", context));

        progressLayout = findViewById(LayoutUtil.getIdByName("tordeno_float_main_progress", "id", context));

        // Alpha 150 of 255 leaves both backgrounds about 59 percent opaque.
        contentLayout.getBackground().setAlpha(150);
        progressLayout.getBackground().setAlpha(150);

        // Set after setContentView: the window spans the full screen width and is only as tall as
        // its content.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(LayoutUtil.getIdByName("main_menu_animstyle", "style", context));
        setCanceledOnTouchOutside(true);

        // The content block is 77 percent of the display width in portrait and 45 percent in
        // landscape, truncated to an int: a 1080-wide portrait screen gives 831, and a 1920-wide
        // landscape screen gives 864.
        int width = getWindowManager(context).getDefaultDisplay().getWidth();
        if (ScreenUtil.isPortrait(context)) {
            ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).width = (int) (width * 0.77);
        } else {
            ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).width = (int) (width * 0.45);
        }

        // Panels must exist before showAccount at the end of onCreate, and initDownloadModel
        // creates the model before the download listener can use it.
        initPages();
        initDownloadModel();
        shrinkButton = findViewById(LayoutUtil.getIdByName("tordeno_fw_ml_shrink_ibtn", "id", context));
        // contentFrame must be found before any show* call; setContent does nothing while it
        // is null.
        contentFrame = findViewById(LayoutUtil.getIdByName("fw_content", "id", context));
        overLayout = findViewById(LayoutUtil.getIdByName("tordeno_fw_over_layout", "id", context));
        shrinkButton.setOnClickListener(clickListener);
        overLayout.setOnClickListener(clickListener);
        shrinkButton.getBackground().setAlpha(150);
        // Container and web view both fill their parent; the view is added to the container only
        // after loading has started.
        webContainer = new LinearLayout(context);
        webContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        webView = new WebViewBase(context);
        // 设置web控件的属性
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Both clients share webViewCallback, a field initializer, so it is non-null here.
        payChromeClient = new PayWebChromeClient(context, webViewCallback);
        urlClient = new UrlHandlingWebViewClient(context, webViewCallback);
        webView.setWebChromeClient(payChromeClient);
        webView.setWebViewClient(urlClient);

        // web下载回调
        webView.setDownloadListener(new FloatDownloadListener(this));
        // If building the url throws IOException, only a stack trace is printed; the web view is
        // still added, with nothing loaded.
        try {
            webView.loadUrl(HttpUtils.buildFloatWindowUrl(context, ApiUrls.giftsCenterUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
        webContainer.addView(webView);

        // The progress layer starts hidden and unclickable, and the account panel is the first
        // page shown.
        hideProgress();
        showAccount();
    }

    /**
     * 初始化这些页面
     */
    private void initPages() {
        accountPanel = new AccountPanel(context, this);
        changeNicknamePanel = new ChangeNicknamePanel(context, this, requests);
        changePasswordPanel = new ChangePasswordPanel(context, this, requests);
        bindPhonePanel = new BindPhonePanel(context, this, requests);
        bindQqPanel = new BindQqPanel(context, this, requests);
        certificationView = new CertificationView(context, this, requests);
        serviceView = new ServiceView(context, this);
    }

    /**
     * Each show* method puts one panel into contentFrame.
     */
    public void showAccount() {
        setContent(accountPanel.getView());
    }

    public void showChangeNickname() {
        setContent(changeNicknamePanel.getView());
    }

    public void showChangePassword() {

        setContent(changePasswordPanel.getView());
    }

    public void showBindPhone() {
        setContent(bindPhonePanel.getView());
    }

    public void showBindQq() {
        setContent(bindQqPanel.getView());
    }

    public void showCertification() {
        setContent(certificationView.getView());
    }

    /**
     * Makes the layer clickable only while progressLocked is false; when locked the clickable
     * state is left as it was, which is false after hideProgress.
     */
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        if (!progressLocked)
            progressLayout.setClickable(true);
    }

    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
        progressLayout.setClickable(false);
    }

    /**
     * Old content is removed before adding, so a panel already in the frame can be shown again
     * without its view still having a parent.
     */
    public void setContent(View view) {
        if (contentFrame != null && context != null) {
            contentFrame.removeAllViews();
            contentFrame.addView(view);
        }
    }

    /**
     * Taken again from the given context each time, so no finished activity's window is kept.
     */
    protected static WindowManager getWindowManager(Context context) {
        sWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return sWindowManager;
    }

    /**
     * accountPanel is set only in initPages during onCreate, so this method and setNickname need
     * the dialog to have been created first.
     */
    public void updateBindState(int type) {
        accountPanel.updateBindState(type);
    }

    public void setNickname(String nickname) {

        accountPanel.setNickname(nickname);
    }

    /**
     * The single listener for the five tabs, the shrink button and the outer layer.
     */
    View.OnClickListener clickListener = new PanelClickListener(this);

    /**
     * The model is initialised with this dialog's context and given a NoopModelCallback bound to
     * this dialog.
     */
    private void initDownloadModel() {
        model = new DownloadModel();
        model.init(context);
        model.setListener(new NoopModelCallback(this));
    }

    /**
     * In this class it is read only by showProgress; while true, showing the layer does not make
     * it clickable.
     */
    boolean progressLocked = false;

    /**
     * Set at construction, before onCreate passes it to both web clients.
     */
    private WebViewCallback webViewCallback = new WebViewCallbackImpl(this);

    /**
     * Back closes the dialog and then asks FloatBallManager to show the ball again; a
     * touch-outside cancel does not pass through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FloatBallManager.getInstance().show(context);
    }
}
