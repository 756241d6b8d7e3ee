/*
 * Platform implementation that sends the SDK lifecycle (init, login, pay, account switch, exit and
 * listener registration) to the shared game controller. Each override that has a Platform base
 * calls the base first and the controller second. Init results return through InitCallback, and
 * the real-name dialog and the web notice dialog are opened here directly.
 */
package com.dw.sdk.msdk.api.gamesdk;

import android.content.Context;

import com.dw.sdk.gamesdk.moduel.common.dialog.LoginDialog;
import com.dw.sdk.msdk.api.Platform;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.init.InitParams;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.moduel.DialogHelper;
import com.dw.sdk.msdk.utils.LogUtil;

/**
 * 内置平台：所有功能交给游戏SDK控制器（SdkController）处理
 */
public class GameSDK extends Platform {

    public GameSDK(Context context, InitParams initParams, YQResultListener listener) {
        super(context, initParams, listener);
    }

    @Override
    protected void initPlatform() {
        LogUtil.w("GameSDK--->initPlatform");
        // initYQSDK runs before game.initSdk; the controller's result reaches the init listener
        // through InitCallback.
        initYQSDK();
        game.initSdk(context, new InitCallback(this, initListener));
    }

    @Override
    protected void loginPlatform(YQResultListener callbackListener) {
        LogUtil.w("GameSDK--->loginPlatform");
        game.startLogin(context, callbackListener);
    }

    @Override
    protected void payPlatform(Context context, MPayInfo payInfo, String orderInfo, YQResultListener payListener) {
        LogUtil.w("GameSDK--->payPlatform");
        // orderInfo is not passed on; the controller gets only the method's own context, the pay
        // info and the listener.
        game.pay(context, payInfo, payListener);
    }

    @Override
    public void changeAccount(Context context, YQResultListener listener) {
        // Base behavior runs first, then the controller logs out with the same listener; exit and
        // the two listener setters follow the same order.
        super.changeAccount(context, listener);
        game.startLogout(context, listener);
    }

    @Override
    public void exit(Context context, YQResultListener listener) {
        super.exit(context, listener);
        game.exitGame(context, listener);
    }

    @Override
    public void setSwitchAccountListener(YQResultListener listener) {
        super.setSwitchAccountListener(listener);
        game.setSwitchAccountListener(listener);
    }

    @Override
    public void setBackToLoginListener(YQResultListener listener) {
        super.setBackToLoginListener(listener);
        game.setBackToLoginListener(listener);
    }

    @Override
    public void setContext(Context context) {
        LogUtil.w("GameSDK--->setContext");
        // Replaces the static context shared by every Platform without calling the base method, so
        // later platform calls use this context.
        Platform.context = context;
    }

    /**
     * 实名认证页面
     */
    @Override
    public void showYLPersonalDialog(Context context) {
        super.showYLPersonalDialog(context);
        LoginDialog loginDialog = new LoginDialog(context);
        // show runs first, so the dialog is on screen before its content switches to the personal
        // page.
        loginDialog.show();
        loginDialog.showPersonalView();
    }

    /**
     * 网页公告弹窗
     */
    @Override
    public void showYLWebDialog(String url) {
        super.showYLWebDialog(url);
        // Uses the stored platform context rather than a caller-supplied one.
        DialogHelper.showMessageDialog(context, url, false);
    }
}
