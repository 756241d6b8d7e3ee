/*
 * Hosts the manual login flow in one dialog whose content frame shows a single page at a time:
 * account login, register, phone register, customer service, password recovery, phone binding and
 * tips. Pages and their helpers are built in onCreate, which Android runs on the first show(), so
 * the showXxxPage methods work only after show(). Each helper receives this dialog and a shared
 * SdkRequests so it can switch pages and send requests. The back key reports code 205 as a cancel
 * unless the tips or bind page has set keepOpen.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.login.AccountLoginPresenter;
import com.dw.sdk.gamesdk.moduel.login.LoginPanelController;
import com.dw.sdk.gamesdk.moduel.login.PasswordLoginHelper;
import com.dw.sdk.gamesdk.moduel.login.SmsLoginHelper;
import com.dw.sdk.gamesdk.moduel.login.view.FindPwdView;
import com.dw.sdk.gamesdk.moduel.login.view.HomeView;
import com.dw.sdk.gamesdk.moduel.login.view.PhoneRegisterView;
import com.dw.sdk.gamesdk.moduel.login.view.RegisterView;
import com.dw.sdk.gamesdk.moduel.login.view.TipsView;
import com.dw.sdk.gamesdk.moduel.common.view.BindPhoneView;
import com.dw.sdk.gamesdk.moduel.common.view.KefuView;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.utils.LayoutUtil;

/**
 * 登录弹窗
 * 管理登录页面的切换显示，包括账号登录、手机号登录等
 */
public class LoginDialog extends Dialog {


    /**
     * A single request client shared by every page helper built in initPages.
     */
    private SdkRequests httpClient;
    private TextView versionText;
    private Context context;
    private YQResultListener listener;
    /**
     * Set by showTipsPage and showBindPage to suppress the cancel callback on back. Only those
     * methods assign true, and the later assignment of false runs only when the flag is already
     * false, so once set it stays true for this instance.
     */
    private boolean keepOpen = false;
    private FrameLayout contentFrame;

    private HomeView accountPage;
    private PhoneRegisterView phonePage;
    private RegisterView registerPage;
    private KefuView kefuPage;
    private FindPwdView findPwdPage;
    private BindPhoneView bindPage;
    private TipsView tipsPage;

    public LoginDialog(Context context, YQResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.httpClient = new SdkRequests(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        getContext().setTheme(LayoutUtil.getIdByName("tordeno_MyDialogStyle", "style", context));
        setContentView(LayoutUtil.getIdByName("tordeno_login_dialog", "layout", context));
        contentFrame = findViewById(LayoutUtil.getIdByName("content", "id", context));
        versionText = findViewById(LayoutUtil.getIdByName("sdkVersion", "id", context));
        versionText.setText("v2.1.2");
        // An alpha of 150 out of 255 keeps the frame background partly transparent.
        contentFrame.getBackground().setAlpha(150);
        initPages();
    }

    /**
     * 初始化所有子页面
     */
    private void initPages() {
        // Each page is created once per dialog; the helper wired to it gets this dialog for page
        // switches and the shared httpClient for requests.
        accountPage = new HomeView(context);
        accountPage.setListener(new AccountLoginPresenter(context, this, httpClient));

        registerPage = new RegisterView(context);
        registerPage.setListener(new PasswordLoginHelper(context, this, httpClient));

        phonePage = new PhoneRegisterView(context);
        phonePage.setListener(new SmsLoginHelper(context, this, httpClient));

        kefuPage = new KefuView(context);
        kefuPage.setActionHandler(new LoginPanelController(context, this));

        // These three pages take the dialog, and FindPwdView also the client, directly instead of
        // through a separate helper.
        findPwdPage = new FindPwdView(context, this, httpClient);

        bindPage = new BindPhoneView(context, this);

        tipsPage = new TipsView(context, this);

        // The account page is the default content after creation.
        showAccountPage();
    }

    public void showView(View view) {
        // Clearing first keeps exactly one page in the frame and detaches a page before it is
        // added again, since a View can have only one parent.
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    public void showAccountPage() {
        showView(accountPage.getView());
    }

    public void showRegisterPage() {
        showView(registerPage.getView());
    }

    public void showPhonePage() {
        showView(phonePage.getView());
    }

    public void showKefuPage() {
        showView(kefuPage.getView());
    }

    public void showFindPwdPage() {
        showView(findPwdPage.getView());
    }

    public void showTipsPage() {
        keepOpen = true;
        showView(tipsPage.getView());
    }

    public void showBindPage() {
        showView(bindPage.getView());
        keepOpen = true;
    }

    /**
     * Returns the listener given to the constructor; for LoginManager.showLoginDialog this is the
     * ForwardingResultListener wrapper.
     */
    public YQResultListener getListener() {
        return listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Dialog.onBackPressed cancels only when the dialog is cancelable, so the forced bind page
        // stays open; the cancel callback depends only on keepOpen.
        super.onBackPressed();
        if (!keepOpen) {
            listener.onFail(205, "取消登陆");
            keepOpen = false;
        }
    }
}
