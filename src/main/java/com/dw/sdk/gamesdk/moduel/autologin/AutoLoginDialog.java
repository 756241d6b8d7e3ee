/*
 * Shows the saved account name with a three-second countdown, then logs in with the stored
 * credentials unless the user switches account or presses back. AutoLoginTimer drives the
 * countdown and calls autoLogin, and AutoLoginCallback handles the reply.
 * SwitchAccountClickListener and the back key cancel the timer. A LoginDialog is built up front so
 * every path can fall back to manual login.
 */
package com.dw.sdk.gamesdk.moduel.autologin;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ZipString;

/**
 * 自动登录弹窗
 * 显示用户名和倒计时后自动登录
 */
public class AutoLoginDialog extends Dialog {
    /**
     * 3000 ms in total with 1000 ms ticks; it is built in a field initializer, but it only touches
     * views in its callbacks, after initViews has bound them.
     */
    final CountDownTimer timer = new AutoLoginTimer(this, 3000, 1000);

    Context context;
    /**
     * Fallback manual-login dialog shared with the callback and the switch-account listener; it is
     * created here but not shown.
     */
    LoginDialog loginDialog;
    YQResultListener loginListener;
    private SdkRequests httpClient;
    private LinearLayout autoLayout;
    private TextView userNameText;
    TextView countDownText;
    LinearLayout switchAccountLayout;

    public AutoLoginDialog(Context context, YQResultListener listener) {
        super(context);
        this.context = context;
        this.loginListener = listener;
        this.httpClient = new SdkRequests(context);
        loginDialog = new LoginDialog(this.context, loginListener);
        initViews();
    }

    private void initViews() {
        // The theme is applied to the context before setContentView so that the inflated layout
        // uses it; every resource is resolved by name through LayoutUtil.
        getContext().setTheme(LayoutUtil.getIdByName("tordeno_MyDialogStyle", "style", context));
        setContentView(LayoutUtil.getIdByName("tordeno_auto_login_dialog", "layout", context));

        userNameText = findViewById(LayoutUtil.getIdByName("userName", "id", context));
        switchAccountLayout = findViewById(LayoutUtil.getIdByName("switchAccount", "id", context));
        countDownText = findViewById(LayoutUtil.getIdByName("countDown", "id", context));
        autoLayout = findViewById(LayoutUtil.getIdByName("tordeno_auto_layout", "id", context));

        // An alpha of 150 out of 255 leaves the panel background about 59% opaque.
        autoLayout.getBackground().setAlpha(150);

        String userName = LoginDataConfig.getAccountUname(context);
        userNameText.setText(userName);

        // The countdown starts in the constructor, not in show(), so it runs from the moment the
        // dialog is built.
        timer.start();

        switchAccountLayout.setOnClickListener(new SwitchAccountClickListener(this));
    }

    /**
     * 执行自动登录
     */
    final void autoLogin() {
        String username = LoginDataConfig.getAccountUname(context);
        String password = ZipString.zipString2Json(LoginDataConfig.getAccountPwd(context));

        httpClient.login(username, password, new AutoLoginCallback(this), true);
    }

    @Override
    public void onBackPressed() {
        if (timer != null) {
            timer.cancel();
        }
        // The timer is cancelled first so onFinish cannot start a login after the user has backed
        // out; code 205 reports the cancel.
        loginListener.onFail(205, "取消登陆");
        super.onBackPressed();
    }
}
