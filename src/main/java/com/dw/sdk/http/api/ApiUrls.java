/*
 * Holds the server addresses the SDK posts to, as public static mutable String fields, plus a
 * key-to-address map built from those fields once when the class loads. SdkRequests reads the
 * individual fields at each call, so assigning a new value to a field changes where later requests
 * go. The map keeps whatever string each field held when the static block ran.
 */
package com.dw.sdk.http.api;

import java.util.HashMap;

/**
 * 存放接口的地址
 */
public class ApiUrls {

	/**
	 * Filled only by the static block below. Each entry stores the String reference its field held
	 * at class initialisation, so reassigning the field later does not change the entry.
	 */
	public static HashMap<String, String> endpoints = new HashMap<>();

	public static String initUrl = "https://appinit.sdkhost.example/v1/Init/doit/"; // 初始化URL
	public static String collectUrl = "https://collect.gamehost.example/v1/Device/clt/"; // 设备信息上报接口
	public static String thirdLoginUrl = "https://third.gamehost.example/v1/ThirdLogin/doit/"; // 第三方登录
	/**
	 * Fields left as empty strings carry no address until something assigns them. A request made
	 * while one is still empty hands DWHttpClient an empty URL.
	 */
	public static String orderCenterUrl = "";
	public static String sdkRunUrl = "";
	public static String roleInfoUrl = "https://collect.gamehost.example/v1/Game/roleClt/"; // 角色登陆上传接口
	public static String sdkErrorUrl = ""; // sdk抛错误信息接口
	public static String loginUrl = ""; // 用户登录接口
	public static String accountRegUrl = "https://user.gamehost.example/v1/Register/accountReg/"; // 账号注册接口
	public static String mobileRegUrl = ""; // 手机号码注册接口
	public static String mobileVcodeUrl = ""; // 手机验证码接口
	public static String visitorRegUrl = ""; // 游客接口
	public static String certificateUrl = ""; // 实名认证接口
	public static String bindMobileUrl = ""; // 绑定手机号码接口
	public static String findPwdUrl = ""; // 找回密码接口
	public static String nickNameUrl = ""; // 昵称
	public static String bindQqUrl = ""; // qq绑定
	public static String changePwdUrl = ""; // 修改密码

	public static String payCenterUrl = ""; // 支付页地址
	public static String payRefererUrl = ""; // 支付referer地址
	public static String gameCenterUrl = ""; // 游戏中心链接地址
	public static String giftsCenterUrl = ""; // 礼包中心链接地址
	public static String moreInfoUrl = ""; // 更多信息链接地址

	static {
		// Keys do not always mirror field names: "dev_init" maps to collectUrl, initUrl has no
		// entry, and "acount_reg" is spelled as shown. Lookups must use these exact keys.
		endpoints.put("dev_init", collectUrl);
		endpoints.put("role_info", roleInfoUrl);
		endpoints.put("sdk_run", sdkRunUrl);
		endpoints.put("sdk_error", sdkErrorUrl);
		endpoints.put("third_login", thirdLoginUrl);
		endpoints.put("order_center", orderCenterUrl);
		endpoints.put("login", loginUrl);
		endpoints.put("acount_reg", accountRegUrl);
		endpoints.put("mobile_reg", mobileRegUrl);
		endpoints.put("mobile_vcode", mobileVcodeUrl);
		endpoints.put("visitor_reg", visitorRegUrl);
		endpoints.put("certificate", certificateUrl);
		endpoints.put("bind_mobile", bindMobileUrl);
		endpoints.put("find_pwd", findPwdUrl);
		endpoints.put("pay_center", payCenterUrl);
		endpoints.put("pay_referer", payRefererUrl);
		endpoints.put("game_center", gameCenterUrl);
		endpoints.put("gifts_center", giftsCenterUrl);
		endpoints.put("more_info", moreInfoUrl);
		endpoints.put("nick_name", nickNameUrl);
		endpoints.put("bind_qq", bindQqUrl);
		endpoints.put("change_pwd", changePwdUrl);
	}


}
