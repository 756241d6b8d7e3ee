/*
 * Forwards lifecycle, registration and purchase events to TeaAgent and EventUtils through a lazily
 * built singleton. init reads an app id, channel and name from manifest meta-data. An id of 0 sets
 * the disabled flag, and every later method then returns before touching the library. Because
 * disabled starts false, the guards only take effect once init has run.
 */
package com.dw.sdk.analytics;

import android.content.Context;
import android.util.Log;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.dw.sdk.msdk.utils.app.AppUtils;

/**
 * 头条
 *
 */

public class TouTiaoTracker {
    public static TouTiaoTracker instance;
    public static byte[] lock = new byte[0];

    /**
     * The inner null check under the lock keeps two racing first callers from each building an
     * instance.
     */
    public static TouTiaoTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TouTiaoTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by init and never cleared; true means the app id read was 0 and TeaAgent was not
     * initialised.
     */
    private boolean disabled = false;
    public void init(Context context) {
        int aid = AppUtils.getMetaDataInt(context, "APPLOG_AID");
        String channel = AppUtils.getMetaDataString(context, "UMENG_CHANNEL");
        String appName = AppUtils.getMetaDataString(context, "APP_NAME");

        // Example: if APPLOG_AID reads as 0, TeaAgent.init and the log line are skipped, and the
        // tracker stays silent for the life of this instance.
        if (aid == 0) {
            disabled = true;
        } else {
            TeaAgent.init(TeaConfigBuilder.create(context)
                    .setAppName(appName)
                    .setChannel(channel)
                    .setAid(aid)
                    .createTeaConfig());
            Log.w("toutiao", "头条初始化：appid == " + aid +"，appname == " + appName);
        }
    }

    public void onResume(Context context) {
        if (disabled) {
            return;
        }
        TeaAgent.onResume(context);
        Log.w("toutiao", "头条onResume");
    }

    public void onPause(Context context) {
        if (disabled) {
            return;
        }
        TeaAgent.onPause(context);
        Log.w("toutiao", "头条onPause");
    }

    /**
     * 注册成功
     * 游戏注册时调用
     * @param mRegisterType 注册的渠道，如：QQ，微信等
     * @param mRegisterResult true:注册成功；false：注册失败
     */
    public void onRegister(String mRegisterType, boolean mRegisterResult) {
        if (disabled) {
            return;
        }
        EventUtils.setRegister(mRegisterType, mRegisterResult);
        Log.w("toutiao", "头条注册成功");
    }

    /**
     * 充值成功
     * 游戏充值时调用
     * @param mContentType 物种类型，一般设为fix_purchase
     * @param mContentName 物品名称，一般设为充值物品的名称
     * @param mContentId   物品ID
     * @param mContentNum  物品数量
     * @param mPaymentChannel 付费渠道，如：支付，支付宝，微信，银行卡等
     * @param mCurrencyType 货币类型，统一设为CNY
     * @param mPayResult true:充值成功；false：充值失败
     * @param price 充值金额
     */
    public void onPurchase(String mContentType, String mContentName, String mContentId, int mContentNum,
                     String mPaymentChannel, String mCurrencyType, boolean mPayResult, int price) {
        if (disabled) {
            return;
        }
        // Arguments pass through unchanged; price is an int, so a fractional amount has to be
        // converted by the caller.
        EventUtils.setPurchase(mContentType, mContentName, mContentId, mContentNum, mPaymentChannel, mCurrencyType, mPayResult, price);
        Log.w("toutiao", "头条充值成功 money：" + price);
    }
}
