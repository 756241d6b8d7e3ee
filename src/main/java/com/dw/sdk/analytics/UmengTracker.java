/*
 * Forwards session, sign-in and exchange events to UMGameAgent through a lazily built singleton
 * with no other state. init configures the common library for a phone device and then starts the
 * game agent. onResume and onPause forward each foreground and background switch. Debug logging is
 * opt-in through enableDebug and is not part of init.
 */
package com.dw.sdk.analytics;

import android.content.Context;

import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计
 *
 */

public class UmengTracker {
    public static UmengTracker instance;
    public static byte[] lock = new byte[0];

    public static UmengTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UmengTracker();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        LogUtil.w("友盟初始化");
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);

        UMGameAgent.init(context);
    }

    // 在游戏登录时的调用
    public void onLogin(Context context) {
        // The login uid is read twice, once for the log and once for the sign-in, so each call
        // sees whatever LoginDataConfig returns at that moment.
        LogUtil.w("友盟登陆统计-uid：" + LoginDataConfig.getLoginUid(context));
        UMGameAgent.onProfileSignIn(LoginDataConfig.getLoginUid(context));
    }

    // 数据接入以后游戏充值时的调用
    public void onExchange(double cost, String goodIdOrName, double number, int cointype, String orderId) {
        LogUtil.w("友盟支付统计：金额：" + cost + "，moid：" + orderId);
        UMGameAgent.exchange(cost, goodIdOrName, number, cointype, orderId);
    }

    // 游戏回到前台时的调用
    public void onResume(Context context) {
        UMGameAgent.onResume(context);
    }

    // 游戏进入后台时的调用
    public void onPause(Context context) {
        UMGameAgent.onPause(context);
    }

    // 调试模式
    public void enableDebug() {
        LogUtil.w("友盟日志打开");
        MobclickAgent.setDebugMode(true);
    }
}
