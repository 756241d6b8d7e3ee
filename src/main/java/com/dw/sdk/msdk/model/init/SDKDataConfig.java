/*
 * Stores and reads SDK identity and device values as strings in the preferences file named
 * tordeno_prefs. Each value has a static put/get pair that calls the inherited putStringData and
 * getStringData with a fixed key. LoginDataConfig keeps its login keys in the same file, so a new
 * key here must not reuse any of its names.
 */
package com.dw.sdk.msdk.model.init;

import android.content.Context;

import com.dw.sdk.msdk.utils.SharedPrefsHelper;

// 系统内部数据存储
public class SDKDataConfig extends SharedPrefsHelper {
	public SDKDataConfig() {
	}

	// appkey
	public static void putAppKey(Context context, String appkey) {
		putStringData("tordeno_prefs", context, "appkey",
				appkey);
	}

	/**
	 * Every getter in this class passes "" as the default argument to getStringData, except
	 * getCdata.
	 */
	public static String getAppKey(Context context) {
		return getStringData("tordeno_prefs", context,
				"appkey", "");
	}

	// appid
	public static void putAppId(Context context, String appid) {
		putStringData("tordeno_prefs", context, "appid",
				appid);
	}

	public static String getAppID(Context context) {
		return getStringData("tordeno_prefs", context,
				"appid", "");
	}

	// CCHID
	public static void putCCHID(Context context, String cchid) {
		putStringData("tordeno_prefs", context, "cchid",
				cchid);
	}

	public static String getCCHID(Context context) {
		return getStringData("tordeno_prefs", context,
				"cchid", "");
	}

	// MDID
	public static void putMDID(Context context, String mdid) {
		putStringData("tordeno_prefs", context, "mdid",
				mdid);
	}

	public static String getMDID(Context context) {
		return getStringData("tordeno_prefs", context,
				"mdid", "");
	}

	// DeviceID
	public static void putDeviceID(Context context, String dev) {
		// The device id is stored under the key dev.
		putStringData("tordeno_prefs", context, "dev", dev);
	}

	public static String getDeviceID(Context context) {
		return getStringData("tordeno_prefs", context,
				"dev", "");
	}

	// DeviceMac
	public static void putDeviceMac(Context context, String device_mac) {
		putStringData("tordeno_prefs", context,
				"device_mac", device_mac);
	}

	public static String getDeviceMac(Context context) {
		return getStringData("tordeno_prefs", context,
				"device_mac", "");
	}

	// DeviceIMEI
	public static void putDeviceIMEI(Context context, String device_imei) {
		putStringData("tordeno_prefs", context,
				"device_imei", device_imei);
	}

	public static String getDeviceIMEI(Context context) {
		return getStringData("tordeno_prefs", context,
				"device_imei", "");
	}

	// Cdata
	public static void setCdata(Context context, String cdata) {
		putStringData("tordeno_prefs", context,
				"login_cdata", cdata);
	}

	/**
	 * This getter passes "0" as its default rather than "", so an unset cdata reads as "0"; its
	 * key is login_cdata even though it lives in this class.
	 */
	public static String getCdata(Context context) {
		return getStringData("tordeno_prefs", context,
				"login_cdata", "0");
	}
}
