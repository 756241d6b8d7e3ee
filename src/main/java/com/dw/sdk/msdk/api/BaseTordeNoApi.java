/*
 * Game-facing API that loads configuration, starts analytics and then forwards calls to one
 * platform implementation held in the static sdkapi field. initSDK must run first, because it
 * stores the context, init listener and parameters that the rest of the class reads. The platform
 * is built by initPlatformSDK, which showSplash calls when no splash is shown and login calls if
 * it is still missing; it either constructs a GameSDK or asks the subclass through getPlatform.
 * Login, account switching, payment and exit are posted to the main thread, and the first three
 * share one 500 ms throttle; most other calls are forwarded only once sdkapi exists.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.dw.sdk.analytics.ReYunTracker;
import com.dw.sdk.analytics.TouTiaoTracker;
import com.dw.sdk.analytics.UmengTracker;
import com.dw.sdk.gamesdk.manager.SdkDelegate;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.api.gamesdk.GameSDK;
import com.dw.sdk.msdk.model.init.InitParams;
import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.moduel.init.GetGameConfig;
import com.dw.sdk.msdk.moduel.init.InitManager;
import com.dw.sdk.msdk.moduel.views.SplashDialog;
import com.dw.sdk.msdk.utils.LogUtil;

import java.util.HashMap;

public abstract class BaseTordeNoApi implements TordeNoSDKInterface {

    /**
     * These three are static, so they are shared by every instance of every subclass; a second
     * instance's initSDK or initPlatformSDK replaces what the first one stored.
     */
    public static InitParams initParams;
    public static WebView webView;
    /**
     * Null until initPlatformSDK runs; most forwarding methods test it and silently do nothing
     * while it is null.
     */
    public static TordeNoSDKInterface sdkapi;


    /**
     * The switch-account and back-to-login listeners are kept so initPlatformSDK can hand them to
     * a platform created after they were set; baseInitListener is what login passes when it has to
     * build the platform itself.
     */
    public YQResultListener baseInitListener, switchAccountListener, backToLoginListener;
    public Context context;
    private GetGameConfig gameConfig = null;


    /**
     * 初始化
     *
     * @param context  activity
     * @param appKey   开发者的APPKEY
     * @param listener 初始化结果监听
     */
    public void initSDK(Context context, String appKey, YQResultListener listener) {
        LogUtil.w("初始化接口");
        //保存Context到类变量
        this.context = context;
        this.baseInitListener = listener;
        // Order matters: initParams is loaded next, with its current static value passed in, and
        // it must be loaded before the debug flags below are read.
        this.gameConfig = InitManager.getInstance().initGameConfig(context, listener);
        //加载配置参数
        this.initParams = InitManager.getInstance().loadInitParams(context, initParams, appKey);
        //初始化统计

        if (initParams.getUMDebug() == 0) {
            // Started only when its debug flag is 0; onResume and onPause test the same flag
            // before forwarding lifecycle events to this tracker.
            UmengTracker.getInstance().init(context);
        }
        if (initParams.getReyunDebug() == 0) {
            ReYunTracker.getInstance().init(context);
        }
        // This tracker has no flag, so it is always initialized here and always notified in
        // onResume and onPause; the underlying SDK init comes last, with an InitResultListener
        // wrapping both this object and the caller's listener.
        TouTiaoTracker.getInstance().init(context);
        //初始化底层sdk
        InitManager.getInstance().init(context, appKey, new InitResultListener(this, listener));

    }

    //**************************************初始化底层SDK****************************************

    /**
     * 初始化平台SDK
     */
    final synchronized void initPlatformSDK(YQResultListener listener) {

        // Each call builds a new platform and replaces sdkapi; synchronized keeps two callers from
        // building at the same time.
        LogUtil.w("cdata = " + SDKDataConfig.getCdata(this.context));
        // "1".equals also yields false when getCdata returns null, so a null value falls through
        // to the subclass's getPlatform.
        if ("1".equals(SDKDataConfig.getCdata(this.context))) {
            sdkapi = new GameSDK(context, initParams, listener);
        } else {

            sdkapi = this.getPlatform(context, initParams, listener);
        }
        // Replays listeners registered before the platform existed, since the two setters forward
        // directly only when sdkapi is already set.
        if (switchAccountListener != null) {
            sdkapi.setSwitchAccountListener(switchAccountListener);
        }
        if (backToLoginListener != null) {
            sdkapi.setBackToLoginListener(backToLoginListener);
        }
    }

    /**
     * 通过子类覆写该方法，获取不同平台的实例
     *
     * @param context
     * @param initParams
     * @param listener
     * @return
     */
    public abstract TordeNoSDKInterface getPlatform(Context context, InitParams initParams, YQResultListener listener);

    //**************************************基础功能****************************************
    private long clickTime;//上一次的点击时间

    /**
     * 登录接口
     *
     * @param context
     * @param listener
     */
    @Override
    public void login(Context context, YQResultListener listener) {

        LogUtil.w("登陆接口");
        // A missing platform is built synchronously here with the init listener from initSDK,
        // before the throttle check, so even a throttled login still creates sdkapi.
        if (sdkapi == null) {
            LogUtil.w("平台初始化未完成");
            initPlatformSDK(baseInitListener);
        }
        if (!isQuickClick()) {
            runOnUIThread(new LoginTask(this, context, listener));
        }


    }

    /**
     * 账号切换接口
     *
     * @param context
     * @param listener
     */
    @Override
    public void changeAccount(Context context, YQResultListener listener) {
        LogUtil.w("切换账号接口");
        // Dropped without any callback when throttled or when no platform exists yet.
        if (!isQuickClick() && sdkapi != null) {
            runOnUIThread(new SwitchAccountTask(this, context, listener));
        }
    }

    /**
     * 支付接口
     *
     * @param context
     * @param mPayInfo   CP透传
     * @param listener
     */
    @Override
    public void pay(Context context, MPayInfo mPayInfo, YQResultListener listener) {
        LogUtil.w("支付接口");
        // Logged before any check, so mPayInfo must not be null even when the call is then
        // throttled.
        mPayInfo.showStringLog();
        // A throttled pay gets no callback at all, unlike the missing-platform case below, which
        // fails with code 205 on the caller's thread.
        if (!isQuickClick()) {

            if (sdkapi == null) {
                LogUtil.w("初始化未完成!");
                listener.onFail(205, "初始化未完成！");
            } else {
                runOnUIThread(new PayTask(this, context, mPayInfo, listener));
            }

        }

    }


    /**
     * 退出接口
     *
     * @param context
     * @param listener
     */
    @Override
    public void exit(Context context, YQResultListener listener) {
        LogUtil.w("退出弹窗接口 ：" + (initParams != null ? initParams.getUsePlatformExit() : null));
        if (sdkapi != null) {
            // The platform's own exit flow is used only when a platform exists and usePlatformExit
            // is 1; in every other case, including null initParams, the SDK's confirm dialog is
            // posted instead.
            if (initParams != null && initParams.getUsePlatformExit() == 1) {
                runOnUIThread(new ExitTask(this, context, listener));
            } else {
                showExitDialog(listener);
            }
        } else {
            showExitDialog(listener);
        }
    }


    /**
     * 账号切换监听接口
     *
     * @param listener
     */
    @Override
    public void setSwitchAccountListener(YQResultListener listener) {
        LogUtil.w("设置切换账号监听");
        // Stored even when sdkapi is null, so initPlatformSDK can apply it later.
        this.switchAccountListener = listener;
        if (null != sdkapi)
            sdkapi.setSwitchAccountListener(listener);
    }

    /**
     * 返回登陆接口
     *
     * @param listener
     */
    @Override
    public void setBackToLoginListener(YQResultListener listener) {
        LogUtil.w("设置返回游戏登陆界面监听");
        this.backToLoginListener = listener;
        if (null != sdkapi)
            sdkapi.setBackToLoginListener(listener);
    }

    /**
     * 进入游戏数据上报接口
     *
     * @param infos
     */
    @Override
    public void enterGameInfo(HashMap<String, String> infos) {
        LogUtil.w("进入游戏接口");
        // This and the other three role reports are dropped silently if no platform has been
        // built.
        if (sdkapi != null) {
            sdkapi.enterGameInfo(infos);
        }
    }

    /**
     * 创建角色数据上报接口
     *
     * @param infos
     */
    @Override
    public void createRoleInfo(HashMap<String, String> infos) {
        LogUtil.w("创建角色接口");
        if (sdkapi != null) {
            sdkapi.createRoleInfo(infos);
        }
    }

    /**
     * 角色升级数据上报接口
     *
     * @param infos
     */
    @Override
    public void upgradeRoleInfo(HashMap<String, String> infos) {
        LogUtil.w("角色升级接口");
        if (sdkapi != null) {
            sdkapi.upgradeRoleInfo(infos);
        }

    }

    /**
     * 角色修改接口
     *
     * @param infos
     */
    @Override
    public void fixRoleNameInfo(HashMap<String, String> infos) {
        LogUtil.w("角色改名接口");
        if (sdkapi != null) {
            sdkapi.fixRoleNameInfo(infos);
        }
    }


    /**
     * WebView容器
     *
     * @param webUrl
     */
    @Override
    public void showYLWebDialog(String webUrl) {
        LogUtil.w("打开WebView容器 -->" + webUrl);
        if (sdkapi != null) {
            sdkapi.showYLWebDialog(webUrl);
        }
    }

    /**
     * 显示个人中心
     *
     * @param context
     */
    @Override
    public void showYLPersonalDialog(Context context) {
        LogUtil.w("设置返回游戏登陆界面监听");
        if (null != sdkapi) {
            sdkapi.showYLPersonalDialog(context);
        }

    }


    /**
     * 生命周期方法，传递给底层SDK
     */
    @Override
    public void onStart() {
        if (sdkapi != null) {
            sdkapi.onStart();
        }
    }

    @Override
    public void onResume() {
        if (sdkapi != null) {
            sdkapi.onResume();
        }
        // Reads initParams without a null test, so initSDK must have run before this lifecycle
        // callback arrives; the tracker gate matches the one in initSDK.
        if (initParams.getUMDebug() == 0) {
            UmengTracker.getInstance().onResume(context);
        }
        TouTiaoTracker.getInstance().onResume(context);

    }

    @Override
    public void onRestart() {
        if (sdkapi != null) {
            sdkapi.onRestart();
        }
    }

    @Override
    public void onPause() {
        if (sdkapi != null) {
            sdkapi.onPause();
        }
        if (initParams.getUMDebug() == 0) {
            UmengTracker.getInstance().onPause(context);
        }
        TouTiaoTracker.getInstance().onPause(context);
    }

    @Override
    public void onStop() {
        if (sdkapi != null) {
            sdkapi.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // 页面销毁时释放它的 WebView
        webView = null;
        // Both static references are cleared before forwarding, and they are cleared even when
        // sdkapi is null.
        SdkDelegate.webView = null;
        if (sdkapi != null) {
            sdkapi.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (sdkapi != null) {
            sdkapi.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdkapi != null) {
            sdkapi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setContext(Context context) {
        // Stored even before a platform exists, so a later initPlatformSDK builds with this
        // context.
        this.context = context;
        if (sdkapi != null) {
            sdkapi.setContext(context);
        }
    }

    /**
     * 公共内容
     */


    /**
     * 获取配置
     *
     * @return
     */
    public GetGameConfig getGameConfig() {
        return gameConfig;
    }


    final void showSplash() {

        // With isSplashShow equal to 1 the platform is not built here, and what follows is left to
        // the RetryInitListener set as the dialog's dismiss listener; otherwise it is built at
        // once with the init listener.
        if (initParams != null && initParams.getIsSplashShow() == 1) {
            SplashDialog splashDialog = new SplashDialog(context, 3);
            splashDialog.setDismissListener(new RetryInitListener(this));
            splashDialog.show();
        } else {
            initPlatformSDK(baseInitListener);
        }

    }


    /**
     * 退出确认弹出框
     *
     * @param listener
     */
    private void showExitDialog(YQResultListener listener) {
        // Posted to the main looper, so the confirm dialog appears later even when this is called
        // from the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ExitConfirmTask(this, listener));
    }

    /**
     * 防止暴力多次点击
     *
     * @return
     */
    private boolean isQuickClick() {

        long currentTime = System.currentTimeMillis();
        // Example: clickTime starts at 0, so the first call passes; calls at times 1000, 1300 and
        // 1700 ms return false, true, true, because clickTime is also updated on rejected calls
        // and each gap (300, 400) is not over 500. A gap of exactly 500 ms is rejected too, and
        // login, changeAccount and pay all share this one timestamp.
        if (currentTime - clickTime > 500) {
            clickTime = currentTime;
            return false;
        }

        LogUtil.w("玩家快速点击了，或者CP调用接口太过频繁");
        clickTime = currentTime;
        return true;
    }

    /**
     * A new main-looper Handler is made per call, and the runnable is always queued, never run
     * inline.
     */
    public void runOnUIThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Writes the static field, so the view is seen by every instance and is cleared again by
     * onDestroy.
     */
    public void setWebView(WebView view) {
        LogUtil.w("webView部署");
        BaseTordeNoApi.webView = view;
    }

}
