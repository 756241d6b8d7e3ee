/*
 * Holds the SDK's startup configuration as public fields with matching getters and setters, and
 * builds an instance from a Properties set through inflactBean. inflactBean reads each key by name
 * and passes appid and appkey through ZipString.zipString2Json. It copies the other strings
 * unchanged and parses each numeric flag with Integer.parseInt, supplying a default text when the
 * key is absent. The fields are public and also have setters, so callers can change values after
 * parsing.
 */
package com.dw.sdk.msdk.model.init;

import android.content.Context;

import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ZipString;

import java.util.Properties;

// 系统配置参数
public class InitParams {

	/**
	 * appid, appkey and refer start as empty strings, and inflactBean writes "" when their keys
	 * are missing, so these three are never null after parsing; the other String fields stay null
	 * when their key is absent.
	 */
	public String appid = ""; // 密钥id
	public String appkey = ""; // 密钥
	public String refer = "";
	public String merchantId;
	public String serverSeqNum;
	public String gameId;
	public String serverId;
	public String rate;
	public String gameName;
	public String channel;
	/**
	 * A new instance has isFixed set to 0, but inflactBean writes 1 when the isFixed key is
	 * absent; landScape is read from the key isLandScape.
	 */
	public int isFixed;
	public int landScape;
	public int isTencentPayTest;
	public int debug;
	public int umdebug;
	public int reyundebug;
	/**
	 * The default of 100 applies only to instances built directly, because inflactBean writes 1
	 * when the usesdk key is missing.
	 */
	public int usesdk = 100;
	public int ucDebug;
	public String payid;
	public String paykey;
	public String wxAppid;
	public String wxAppkey;
	public int isSplashShow = 0;
	public int isSDK202 = 0;
	public int isSDK210 = 0;
	public int useSQExit = 1; // 是否使用SQ退出框 0：不使用 1：使用

	public int getIsSDK210() {
		return isSDK210;
	}

	public void setIsSDK210(int isSDK210) {
		this.isSDK210 = isSDK210;
	}

	public int getIsSDK202() {
		return isSDK202;
	}

	public void setIsSDK202(int isSDK202) {
		this.isSDK202 = isSDK202;
	}

	/**
	 * usePlatformExit defaults to 0 and isPushDelay defaults to 1, both here and in inflactBean,
	 * so a new instance and a parsed one agree on these two.
	 */
	public int usePlatformExit = 0; // 平台退出接口 0:不使用 1：使用
	public int isPushDelay = 1; // 是否使用推送延时 0：不使用 1：使用

	public int getIsTencentPayTest() {
		return isTencentPayTest;
	}

	public void setIsTencentPayTest(int isTencentPayTest) {
		this.isTencentPayTest = isTencentPayTest;
	}

	public String getWxAppid() {
		return wxAppid;
	}

	public void setWxAppid(String wxAppid) {
		this.wxAppid = wxAppid;
	}

	public String getWxAppkey() {
		return wxAppkey;
	}

	public void setWxAppkey(String wxAppkey) {
		this.wxAppkey = wxAppkey;
	}

	/**
	 * 把配置属性解析成 InitParams，prop 为 null 时返回 null
	 */
	public static InitParams inflactBean(Context context, Properties prop) {
            // The result stays null unless prop is non-null, so callers must null-check it.
            InitParams config = null;
            if (prop != null) {

                config = new InitParams();
                // 版本选择
                if (prop.getProperty("usesdk") == null) {
                    config.setUsesdk(1);
                } else {
                    config.setUsesdk(Integer.parseInt(prop.getProperty("usesdk")));
                }
                // Only appid and appkey go through ZipString.zipString2Json, and a missing key
                // yields "" without calling it.
                config.setAppid(prop.getProperty("appid") != null ? ZipString.zipString2Json(prop.getProperty("appid")) : "");
                config.setAppkey(prop.getProperty("appkey") != null ? ZipString.zipString2Json(prop.getProperty("appkey")) : "");
                config.setRefer(prop.getProperty("refer")!= null ? prop.getProperty("refer") : "");
                // These keys are copied as they are, so a missing key leaves the field null; rate
                // stays a String and is not parsed.
                config.setMerchantId(prop.getProperty("merchantId"));
                config.setServerSeqNum(prop.getProperty("serverSeqNum"));
                config.setGameId(prop.getProperty("gameId"));
                config.setServerId(prop.getProperty("serverId"));
                config.setRate(prop.getProperty("rate"));
                config.setGameName(prop.getProperty("gameName"));
                config.setChannel(prop.getProperty("channel"));
                // Each flag substitutes the string "0" or "1" before parsing, so present and
                // absent keys share one parseInt path; a present but empty value such as
                // isLandScape= still throws NumberFormatException.
                config.setLandScape(Integer.parseInt(prop.getProperty("isLandScape") == null ? "0"
                                : prop.getProperty("isLandScape")));
                config.setIsFixed(Integer.parseInt(prop.getProperty("isFixed") == null ? "1"
                                : prop.getProperty("isFixed")));
                config.setIsTencentPayTest(Integer
                                .parseInt(prop.getProperty("isTencentPayTest") == null ? "0"
                                                : prop.getProperty("isTencentPayTest")));
                config.setDebug(Integer.parseInt(prop.getProperty("debug") == null ? "0"
                                : prop.getProperty("debug")));
                config.setUcDebug(Integer.parseInt(prop.getProperty("ucDebug") == null ? "0"
                                : prop.getProperty("ucDebug")));
                config.setUMDebug(Integer.parseInt(prop.getProperty("umdebug") == null ? "0"
                                : prop.getProperty("umdebug")));
                config.setReyunDebug(Integer.parseInt(prop.getProperty("reyundebug") == null ? "0"
                                : prop.getProperty("reyundebug")));
                // payid, paykey, wxAppid and wxAppkey are copied as they are and stay null when
                // absent, unlike appid and appkey.
                config.setPayid(prop.getProperty("payid"));
                config.setPaykey(prop.getProperty("paykey"));
                config.setWxAppid(prop.getProperty("wxAppid"));
                config.setWxAppkey(prop.getProperty("wxAppkey"));
                config.setIsSplashShow(Integer.parseInt(prop.getProperty("isSplashShow") == null ? "0"
                                : prop.getProperty("isSplashShow")));
                config.setUsePlatformExit(Integer.parseInt(prop.getProperty("usePlatformExit") == null ? "0"
                                : prop.getProperty("usePlatformExit")));
                // useSQExit and isPushDelay default to 1 when absent, matching their field
                // initializers, while the other flags in this method default to 0.
                config.setUseSQExit(Integer.parseInt(prop.getProperty("useSQExit") == null ? "1"
                                : prop.getProperty("useSQExit")));
                config.setIsPushDelay(Integer.parseInt(prop.getProperty("isPushDelay") == null ? "1"
                                : prop.getProperty("isPushDelay")));
                config.setIsSDK202(Integer.parseInt(prop.getProperty("isSDK202") == null ? "0"
                                : prop.getProperty("isSDK202")));
                config.setIsSDK210(Integer.parseInt(prop.getProperty("isSDK210") == null ? "0"
                                : prop.getProperty("isSDK210")));
            } else {
                // Logs a warning and falls through to return null.
                LogUtil.w("prop配置文件为null");
            }
            return config;
	}

	public int getUsesdk() {
		return usesdk;
	}

	public void setUsesdk(int usesdk) {
		this.usesdk = usesdk;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getServerSeqNum() {
		return serverSeqNum;
	}

	public void setServerSeqNum(String serverSeqNum) {
		this.serverSeqNum = serverSeqNum;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getLandScape() {
		return landScape;
	}

	public void setLandScape(int landScape) {
		this.landScape = landScape;
	}

	public int getIsFixed() {
		return isFixed;
	}

	public void setIsFixed(int isFixed) {
		this.isFixed = isFixed;
	}

	public int getDebug() {
		return debug;
	}

	public void setDebug(int debug) {
		this.debug = debug;
	}

	/**
	 * These accessors use the names UMDebug and ReyunDebug for the fields umdebug and reyundebug,
	 * and each setter writes only its own field even though its parameter is named debug.
	 */
	public int getUMDebug() {
		return umdebug;
	}

	public void setUMDebug(int debug) {
		this.umdebug = debug;
	}

	public int getReyunDebug() {
		return reyundebug;
	}

	public void setReyunDebug(int debug) {
		this.reyundebug = debug;
	}

	public int getUcDebug() {
		return ucDebug;
	}

	public void setUcDebug(int ucDebug) {
		this.ucDebug = ucDebug;
	}

	public String getPayid() {
		return payid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public String getPaykey() {
		return paykey;
	}

	public void setPaykey(String paykey) {
		this.paykey = paykey;
	}

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}

	public int getIsSplashShow() {
		return isSplashShow;
	}

	public void setIsSplashShow(int isSplashShow) {
		this.isSplashShow = isSplashShow;
	}

	public int getUseSQExit() {
		return useSQExit;
	}

	public void setUseSQExit(int useSQExit) {
		this.useSQExit = useSQExit;
	}

	public int getUsePlatformExit() {
		return usePlatformExit;
	}

	public void setUsePlatformExit(int usePlatformExit) {
		this.usePlatformExit = usePlatformExit;
	}

	public int getIsPushDelay() {
		return isPushDelay;
	}

	public void setIsPushDelay(int isPushDelay) {
		this.isPushDelay = isPushDelay;
	}
}
