/*
 * Wraps the static Tracking API behind a lazily built singleton with no other state. init reads
 * the app key and channel from manifest meta-data and is the only method that hands them to
 * Tracking. onLogin, onPayment and exit then forward game events.
 */
package com.dw.sdk.analytics;

import android.content.Context;

import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.app.AppUtils;
import com.reyun.tracking.common.ReYunConst;
import com.reyun.tracking.sdk.Tracking;

/**
 * 热云
 *
 */

public class ReYunTracker {
    public static ReYunTracker instance;
    public static byte[] lock = new byte[0];

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static ReYunTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ReYunTracker();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        String appKey = AppUtils.getMetaDataString(context, "TRACKING_KEY");
        String channel = AppUtils.getMetaDataString(context, "UMENG_CHANNEL");

        LogUtil.w("热云初始化 appkey: " + appKey + ", channel: " + channel);
        Tracking.initWithKeyAndChannelId(context, appKey, channel);
        // Debug logging is switched on at every init, right after Tracking has been initialised.
        getInstance().enableDebug();
    }

    // 在游戏登录时的调用
    public void onLogin(Context context) {
        LogUtil.w("热云登陆统计-uid：" + LoginDataConfig.getLoginUid(context));
        Tracking.setLoginSuccessBusiness(LoginDataConfig.getLoginUid(context));
    }

    // 数据接入以后游戏充值时的调用
    public void onPayment(String orderId, float amount) {
        LogUtil.w("热云支付统计：金额：" + amount + "，moid：" + orderId);
        String currencyType = "CNY";
        Tracking.setPayment(orderId, "yqpay", currencyType, amount);
    }
    // 游戏退出时的调用
    public void exit() {
        LogUtil.w("热云退出");
        Tracking.exitSdk();
    }

    // 调试模式
    public void enableDebug() {
        LogUtil.w("热云日志打开");
        // 开启热云调试日志
        ReYunConst.DebugMode = true;
    }
}
