/*
 * Turns the init response into SDK-wide state. handleResponse decodes the body through ConfigUtil,
 * parses it as JSON and applies three parts in order. Endpoint URLs go into ApiUrls static fields,
 * optional feature sections go into GameConfig static fields and may show dialogs, and the cdata
 * flag goes into SDKDataConfig. The listener gets at most one call: onSuccess with an empty
 * Bundle, or onFail with code 203. Errors inside the URL and section helpers are only printed, so
 * settings may be partly applied while init still succeeds.
 */
package com.dw.sdk.msdk.moduel.init;

import android.content.Context;
import android.os.Bundle;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.moduel.DialogHelper;
import com.dw.sdk.msdk.utils.ConfigUtil;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.app.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitResponseHandler {
	public static void handleResponse(Context context,
			HttpResponse response, YQResultListener listener) {
		// Any status other than 200 skips decoding and reports the response message with code 203.
		if (response.getCode() == 200) {
			JSONObject decodeObj;
			try {
				String decodeStr = new ConfigUtil(context).decode(response
						.getBody());
				LogUtil.w("data == >" + decodeStr);
				// Malformed JSON, a missing api key or a cdata section without flag all lead to
				// onFail. The api value is handed on as text, since getString turns a nested
				// object into its JSON text, which applyApiUrls parses again.
				decodeObj = new JSONObject(decodeStr);

				// 更新接口地址数据
				applyApiUrls(decodeObj.getString("api"));

				// isNull is true both for an absent key and for JSON null, so either case skips
				// the section.
				if (!decodeObj.isNull("info")) {
					applyConfigSections(context, decodeObj.getJSONObject("info"));
				}
				
				if (!decodeObj.isNull("cdata")) {
					// This runs after URLs and sections are applied, so a missing flag reports
					// failure while those settings stay in place.
					SDKDataConfig.setCdata(context, decodeObj.getJSONObject("cdata").getString("flag"));
				}

				listener.onSuccess(new Bundle());

			} catch (JSONException e) {

				e.printStackTrace();
				listener.onFail(203, "初始化异常");
			}
		} else {
			listener.onFail(203,response.getMessage());
		}
	}

	/**
	 * All sections share one try block. A JSONException in one section, such as an update block
	 * lacking apk_ver, skips every later section while earlier assignments remain.
	 */
	private static void applyConfigSections(Context context, JSONObject info) {
		try {
			if (!info.isNull("update")) { // 版本更新
				JSONObject updateObj = info.getJSONObject("update");
				String update = updateObj.getString("flag");
				String apk_url = updateObj.getString("apk_url");
				String tips = updateObj.getString("tips");
				String apk_ver = updateObj.getString("apk_ver");

				String sdkversion = AppUtils.getVersionName(context);
				// A dialog appears only when compareVersion returns 1 for the server apk_ver
				// against the app's own version name. Flag "2" passes true to showConfirmDialog,
				// flag "1" passes false, and any other flag shows nothing.
				boolean isNewVersionThanSdk = ConfigUtil.compareVersion(
						apk_ver, sdkversion) == 1;
				LogUtil.w("update = " + update);
				if ("2".equals(update) && isNewVersionThanSdk) { // 强制更新
					DialogHelper.showConfirmDialog(context, true, tips,
							apk_url, apk_ver);
				} else if ("1".equals(update) && isNewVersionThanSdk) { // 非强制更新
					DialogHelper.showConfirmDialog(context, false, tips,
							apk_url, apk_ver);
				}

			}

			if(!info.isNull("exit")) // 退出配置
			{
				JSONObject exitObj = info.getJSONObject("exit");
				GameConfig.exitImg = exitObj.getString("img");
				GameConfig.exitUrl = exitObj.getString("url");
			}
			if (!info.isNull("active")) {
				// 通知更新
				JSONObject active = info.getJSONObject("active");
				String flag1 = active.getString("flag1"); // 登录前通知
				String flag2 = active.getString("flag2"); // 登录后通知

				String url1 = active.getString("url1");
				String url2 = active.getString("url2");

				// flag1 "1" or "2" with a non-empty url1 shows a message dialog now, passing false
				// or true respectively. flag2 and url2 are only stored in GameConfig for later
				// use.
				if (flag1.equals("1") && !url1.equals("")) {
					DialogHelper.showMessageDialog(context, url1, false);
				} else if (flag1.equals("2") && !url1.equals("")) {
					DialogHelper.showMessageDialog(context, url1, true);
				}

				GameConfig.popupType = flag2;
				GameConfig.popupMessage = url2;
				LogUtil.w("Notice flag1 = " + flag1);
				LogUtil.w("Notice flag2 = " + flag2);
				LogUtil.w("Notice url1 = " + url1);
				LogUtil.w("Notice url2 = " + url2);

			}

			if (!info.isNull("bind_mobile")) // 手机绑定
			{
				JSONObject mobile = info.getJSONObject("bind_mobile");
				GameConfig.popupMode = mobile.getString("flag");
				LogUtil.w("isShowBindPhoneView = "
						+ GameConfig.popupMode);
			}

			if (!info.isNull("certificate")) // 实名认证
			{
				JSONObject certificate = info.getJSONObject("certificate");
				GameConfig.certType = certificate.getString("flag");
				LogUtil.w("isShowCertView = " + GameConfig.certType);
			}
			if (!info.isNull("float_view")) // 浮动按钮
			{
				JSONObject floatView = info.getJSONObject("float_view");
				GameConfig.showFloatView = floatView.getString("flag");
				// logout_flag is optional, so GameConfig.logoutFlag keeps its previous value when
				// the key is absent.
				if (!floatView.isNull("logout_flag")) {
					GameConfig.logoutFlag = floatView.getString("logout_flag");
				}
				LogUtil.w("isShowFloatView = " + GameConfig.showFloatView);
			}
			if (!info.isNull("auto_login")) // 自动登录
			{
				JSONObject autoLogin = info.getJSONObject("auto_login");
				GameConfig.showAutoLoginView = autoLogin.getString("flag");
				LogUtil.w("isShowAutoLoginView = "
						+ GameConfig.showAutoLoginView);
			}
			
			if (!info.isNull("kf_info")) 
			{
				JSONObject kfInfo = info.getJSONObject("kf_info");
				GameConfig.kfDesc = kfInfo.getString("desc");
				GameConfig.serviceQq = kfInfo.getString("qq");
				GameConfig.servicePhone = kfInfo.getString("mobile");
			}
			// Logs servicePhone whether or not kf_info was present.
			LogUtil.w(GameConfig.servicePhone);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Iterates the key set of ApiUrls.endpoints and, for each key, checks the logs, user, pay and
	 * window groups. A URL is applied only when its name is in endpoints and is also matched
	 * inside its group's block. For example, user.login sets loginUrl only if endpoints contains
	 * "login".
	 */
	private static void applyApiUrls(String apiJson) {
		try {
			// Malformed api text throws here and is only printed, so every ApiUrls field keeps its
			// earlier value and init carries on.
			JSONObject decodeObj = new JSONObject(apiJson);
			JSONObject logs = decodeObj.optJSONObject("logs");
			JSONObject user = decodeObj.optJSONObject("user");
			JSONObject pay = decodeObj.optJSONObject("pay");
			JSONObject window = decodeObj.optJSONObject("window");

			for (String value : ApiUrls.endpoints.keySet()) {
				if (!decodeObj.isNull("logs") && !logs.isNull(value)) {
					String temp = logs.getString(value);
					if ("dev_init".equals(value)) {
						ApiUrls.collectUrl = temp;
						LogUtil.w("dev_init == >" + temp);
					}
					if ("role_info".equals(value)) {
						ApiUrls.roleInfoUrl = temp;
						LogUtil.w("role_info == >" + temp);
					}
					if ("sdk_run".equals(value)) {
						ApiUrls.sdkRunUrl = temp;
						LogUtil.w("sdk_run == >" + temp);
					}
					if ("sdk_error".equals(value)) {
						ApiUrls.sdkErrorUrl = temp;
						LogUtil.w("sdk_error == >" + temp);
					}
				}

				if (!decodeObj.isNull("user") && !user.isNull(value)) {
					String temp = user.getString(value);

					if ("login".equals(value)) {
						ApiUrls.loginUrl = temp;
						LogUtil.w("login == >" + temp);
					}
					if ("third_login".equals(value)) {
						ApiUrls.thirdLoginUrl = temp;
						LogUtil.w("third_login == >" + temp);
					}
					if ("acount_reg".equals(value)) {
						ApiUrls.accountRegUrl = temp;
						LogUtil.w("acount_reg == >" + temp);
					}
					if ("mobile_reg".equals(value)) {
						ApiUrls.mobileRegUrl = temp;
						LogUtil.w("mobile_reg == >" + temp);
					}
					if ("visitor_reg".equals(value)) {
						ApiUrls.visitorRegUrl = temp;
						LogUtil.w("visitor_reg == >" + temp);
					}
					if ("mobile_vcode".equals(value)) {
						ApiUrls.mobileVcodeUrl = temp;
						LogUtil.w("mobile_vcode == >" + temp);
					}
					if ("bind_mobile".equals(value)) {
						ApiUrls.bindMobileUrl = temp;
						LogUtil.w("bind_mobile == >" + temp);
					}
					if ("find_pwd".equals(value)) {
						ApiUrls.findPwdUrl = temp;
						LogUtil.w("find_pwd == >" + temp);
					}
					if ("certificate".equals(value)) {
						ApiUrls.certificateUrl = temp;
						LogUtil.w("certificate == >" + temp);
					}
					if ("nick_name".equals(value)) {
						ApiUrls.nickNameUrl = temp;
						LogUtil.w("nick_name == >" + temp);
					}
					if ("bind_qq".equals(value)) {
						ApiUrls.bindQqUrl = temp;
						LogUtil.w("bind_qq == >" + temp);
					}
					if ("change_pwd".equals(value)) {
						ApiUrls.changePwdUrl = temp;
						LogUtil.w("change_pwd == >" + temp);
					}
				}

				if (!decodeObj.isNull("pay") && !pay.isNull(value)) {
					String temp = pay.getString(value);
					if ("order_center".equals(value)) {
						ApiUrls.orderCenterUrl = temp;
						LogUtil.w("order_center == >" + temp);
					}
					if ("pay_center".equals(value)) {
						ApiUrls.payCenterUrl = temp;
						LogUtil.w("pay_center == >" + temp);
					}	
					if ("pay_referer".equals(value)) {
						ApiUrls.payRefererUrl = temp;
						LogUtil.w("pay_referer == >" + temp);
					}
				}
			
				if (!decodeObj.isNull("window") && !window.isNull(value)) {
					String temp = window.getString(value);
					if ("gifts_center".equals(value)) {
						ApiUrls.giftsCenterUrl = temp;
						LogUtil.w("gifts_center == >" + temp);
					}
					if ("game_center".equals(value)) {
						ApiUrls.gameCenterUrl = temp;
						LogUtil.w("game_center == >" + temp);
					}	
					if ("more_info".equals(value)) {
						ApiUrls.moreInfoUrl = temp;
						LogUtil.w("more_info == >" + temp);
					}
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
