/*
 * Sends signed POST requests to any caller-chosen URL, outside the fixed SdkRequests endpoints.
 * extReauset first adds the common parameters and the signature through HttpUtils.signRequest,
 * which mutates and returns the caller's own map. It then posts through the DWHttpClient
 * singleton, with an ExtCallbackAdapter bridging the result back to the ExtCallback.
 */
package com.dw.sdk.http.api;

import android.content.Context;

import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.http.api.listener.ExtCallback;

import java.io.IOException;
import java.util.HashMap;

public class ExtHttpManager {

	private Context mContext;

	public ExtHttpManager(Context context) {
		mContext = context;
	}


	public void extReauset(String url, HashMap<String, String> params,
						   ExtCallback extCallback) {
		HashMap<String, String> signParam = addCommonParams(mContext, params);
		reauset(url, signParam, extCallback);

	}

	private void reauset(String url,HashMap<String, String> params,
						 ExtCallback extCallback){
		DWHttpClient.getInstance(mContext).post(url,
				params,new ExtCallbackAdapter(this,extCallback));}



	/**
	 * 增加签名信息
	 * @param context
	 * @param params
	 * @return
	 */
	private HashMap<String, String> addCommonParams(Context context, HashMap<String, String> params) {
		// Returns null when signing throws IOException, and that null is then what reauset posts.
		HashMap<String, String> signParams = null;
		try {
			signParams = HttpUtils.signRequest(context, params);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signParams;
	}
}
