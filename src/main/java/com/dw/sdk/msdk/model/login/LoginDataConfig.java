/*
 * Persists the logged-in user's name, id, token, info text, login type, saved account name and
 * password, and an image-save flag in tordeno_prefs, the same preferences file SDKDataConfig uses.
 * Each value has a static setter and getter with a fixed key. The string getters pass "" as the
 * default and the boolean getter passes false.
 */
package com.dw.sdk.msdk.model.login;

import android.content.Context;

import com.dw.sdk.msdk.utils.SharedPrefsHelper;

/**
 * 登录数据存储
 */
public class LoginDataConfig extends SharedPrefsHelper {

	public LoginDataConfig() {
	}

	// login_username用户登陆名
	public static void setLoginUname(Context context, String username) {
		putStringData("tordeno_prefs", context,
				"login_username", username);
	}

	/**
	 * The setter and getter of each pair are linked only by the key string they share, so renaming
	 * a key in one place requires renaming it in the other.
	 */
	public static String getLoginUname(Context context) {
		return getStringData("tordeno_prefs", context,
				"login_username", "");
	}

	// login_userid用户ID
	public static void setLoginUid(Context context, String userid) {
		putStringData("tordeno_prefs", context,
				"login_userid", userid);
	}

	public static String getLoginUid(Context context) {
		return getStringData("tordeno_prefs", context,
				"login_userid", "");
	}

	// login_token用户登陆令牌
	public static void setLoginToken(Context context, String token) {
		putStringData("tordeno_prefs", context,
				"login_token", token);
	}

	public static String getLoginToken(Context context) {
		return getStringData("tordeno_prefs", context,
				"login_token", "");
	}

	// login_uinfo用户登陆信息
	public static void setLoginUinfo(Context context, String userinfo) {
		putStringData("tordeno_prefs", context,
				"login_uinfo", userinfo);
	}

	public static String getLoginUinfo(Context context) {
		return getStringData("tordeno_prefs", context,
				"login_uinfo", "");
	}

	// utype:用户登陆方式
	public static void setLoginUtype(Context context, String usertype) {
		putStringData("tordeno_prefs", context,
				"login_utype", usertype);
	}

	public static String getLoginUtype(Context context) {
		return getStringData("tordeno_prefs", context,
				"login_utype", "");
	}
	
	// 保存用户的账号信息
	public static void setAccountUname(Context context, String accountName) {
		// The account name and password use user_ keys rather than login_ keys, so they are stored
		// separately from the session values above.
		putStringData("tordeno_prefs", context,
				"user_accountname", accountName);
	}

	public static String getAccountUname(Context context) {
		return getStringData("tordeno_prefs", context,
				"user_accountname", "");
	}
	public static void setAccountPwd(Context context, String accountPwd) {
		putStringData("tordeno_prefs", context,
				"user_accountpwd", accountPwd);
	}

	public static String getAccountPwd(Context context) {
		return getStringData("tordeno_prefs", context,
				"user_accountpwd", "");
	}
	
	//保存是否保存图片的数据
	public static void setIsImgSave(Context context, Boolean isSave) {
		// isSave is a boxed Boolean handed to putBooleanData, and the getter returns a primitive
		// with default false.
		putBooleanData("tordeno_prefs", context,
				"save_img", isSave);
	}

	public static boolean getIsImgSave(Context context) {
		return getBooleanData("tordeno_prefs", context,
				"save_img", false);
	}
}
