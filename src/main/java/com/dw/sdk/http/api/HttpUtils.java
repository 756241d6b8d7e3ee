/*
 * Request-signing and URL helpers shared by SdkRequests and ExtHttpManager. signRequest stamps the
 * common fields onto a parameter map and calls computeSignature, which hashes the sorted non-empty
 * pairs plus the SDK sign key into a hex MD5 string stored as "sign". buildPayUrl and
 * buildFloatWindowUrl reuse signRequest and append the signed pairs to a page address as a query
 * string. parseResponse turns the server's JSON reply into an HttpResponse.
 */
package com.dw.sdk.http.api;

import android.content.Context;
import android.net.Uri;

import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.utils.DeviceUtils;
import com.dw.sdk.msdk.utils.LogUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http工具，目前用了此类来生成md5签名
 *
 */
public class HttpUtils {
	/**
	 * 加入公共参数并签名
	 *
	 * @throws IOException                   签名计算失败时
	 */
	public static HashMap<String, String> signRequest(Context context, HashMap<String, String> params) throws IOException {
		// Mutates and returns the caller's map. tm is whole seconds, e.g. 5999 ms becomes "5".
		// Common keys overwrite any caller value of the same name, and "sign" is added last so it
		// is not part of its own input.
		params.put("tm", (System.currentTimeMillis() / 1000) + "");
		params.put("appid", SDKDataConfig.getAppID(context));
		params.put("cchid", SDKDataConfig.getCCHID(context));
		params.put("mdid", SDKDataConfig.getMDID(context));
		params.put("dev_id", new DeviceUtils(context).getDeviceId());
		// 获取IMEI
		params.put("imei", SDKDataConfig.getDeviceIMEI(context));
		params.put("is_test", "1");
		// 签名
		String signValue = computeSignature(params, context);
		params.put("sign", signValue);
		return params;
	}

	/**
	 * 计算参数签名
	 *
	 * @param baseParams                     请求参数
	 * @return 计算出的签名值
	 * @throws IOException
	 */
	public static String computeSignature(HashMap<String, String> baseParams, Context context) throws IOException {

		// 先将参数以其参数名的字典序升序进行排序
		Map<String, String> sortedParams = new TreeMap<String, String>(baseParams);
		// The TreeMap orders keys by String order, so the base string does not depend on HashMap
		// iteration order.
		Set<Entry<String, String>> entrys = sortedParams.entrySet();

		// 遍历排序后的字典，将所有参数按"key=value"格式拼接在一起
		StringBuilder basestring = new StringBuilder();
		for (Entry<String, String> param : entrys) {
			// Empty values are left out, and a null value throws NullPointerException here. For
			// example, {b=2, a=1, c=} yields "a=1&b=2&" before the sign key is appended.
			if (!param.getValue().equals("")){
				basestring.append(param.getKey()).append("=").append(param.getValue()).append("&");
			}
		}

		//load SDK SignKey
		basestring.append(DeviceUtils.getSignKey(context));
		// 使用MD5算法生成摘要
		byte[] input;
		try {
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			input = mdInst.digest(basestring.toString().getBytes("UTF-8"));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		// 将摘要转为字符串
		StringBuilder sign = new StringBuilder();
		// Each byte is masked to 0..255 and written as two lowercase hex digits, e.g. -1 becomes
		// "ff" and 10 becomes "0a". The 16-byte digest therefore gives 32 characters.
		for (int i = 0; i < input.length; i++) {
			String hex = Integer.toHexString(input[i] & 0xFF);
			if (hex.length() == 1) {
				sign.append("0");
			}
			sign.append(hex);
		}
		return sign.toString();
	}

	/**
	 * 解析服务器返回字符串,并以此生成HttpResponse对象
	 */
	public static HttpResponse parseResponse(String response) {
		// Returns null when the text is not JSON or lacks code, msg or data.
		HttpResponse httpResponse = null;
		try {
			JSONObject jObj = new JSONObject(response);
			int code = jObj.getInt("code");
			String msg = jObj.getString("msg");
			String data = jObj.getString("data");
			httpResponse = new HttpResponse(code, msg, data);

		} catch (JSONException e) {
			e.printStackTrace();

		}
		return httpResponse;
	}

	/**
	 * 将参数与参数值进行连接
	 * @param params
	 * @return
     */
	public static String joinParams(Map<String, String> params) {
		// Joins the pairs in the map's own iteration order, without URL encoding, and leaves a
		// trailing "&".
		Set<Entry<String, String>> entrys = params.entrySet();

		StringBuilder basestring = new StringBuilder();

		for (Entry<String, String> param : entrys) {
			basestring.append(param.getKey()).append("=").append(param.getValue()).append("&");
		}
		return basestring.toString();
	}

	/**
	 * 生成支付请求URL
	 * @param context
	 * @param paycenter_url
	 * @param data
	 * @return
	 * @throws IOException
     */
	public static String buildPayUrl(Context context, String paycenter_url, MPayInfo data) throws IOException {
		 HashMap<String, String> params = new HashMap<>();
		params.put("order_amt", data.getDmoney() + "");
		params.put("os", "android");
		params.put("m_order_no", data.getMoid());
		params.put("cp_goods", data.getDgoodsName());
		params.put("ext", data.getExt());
		params.put("token", LoginDataConfig.getLoginToken(context));
		// The signature covers the raw values; percent-encoding happens only afterwards, in
		// buildQueryString.
		HashMap<String, String> signParams = signRequest(context, params);
		String queryStr = buildQueryString(signParams);
		// Appends with "&" when the address already carries a query, otherwise starts one with
		// "?".
		if (paycenter_url.contains("?")) {
			paycenter_url = paycenter_url + "&" + queryStr;
		} else {
			paycenter_url = paycenter_url + "?" + queryStr;
		}
		LogUtil.w("支付页面请求参数----->" + paycenter_url);
		return paycenter_url;
	}

	/**
	 * 生成悬浮窗请求URL
	 * @param context
	 * @param windowUrl
	 * @return
	 * @throws IOException
     */
	public static String buildFloatWindowUrl(Context context, String windowUrl) throws IOException {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", LoginDataConfig.getLoginToken(context));
		HashMap<String, String> signParams = signRequest(context, params);
		String queryStr = buildQueryString(signParams);
		if (windowUrl.contains("?")) {
			windowUrl = windowUrl + "&" + queryStr;
		} else {
			windowUrl = windowUrl + "?" + queryStr;
		}
		LogUtil.w("悬浮窗页面请求参数----->" + windowUrl);
		return windowUrl;
	}

	/**
	 * 将参数拼接成请求字符串
	 * @param params
	 * @return
     */
	public static String buildQueryString(HashMap<String, String> params) {
		String queryStr = null;
		if (params != null) {
			StringBuilder buffer = new StringBuilder();
			for (Entry<String, String> elem : params.entrySet()) {
				// Only values are percent-encoded; keys are written as they are.
				buffer.append(elem.getKey() + "=" + Uri.encode(elem.getValue()) + "&");
			}
			queryStr = buffer.toString();
			// Strips the final "&". An empty map leaves no "&", so lastIndexOf returns -1 and
			// substring throws StringIndexOutOfBoundsException; a null map returns null.
			queryStr = queryStr.substring(0, queryStr.lastIndexOf("&"));
		}
		return queryStr;
	}

}
