/*
 * Receives the SDK init response. InitResponseHandler reports the result to the caller's listener,
 * and a transport failure is reported as code 203.
 */
package com.dw.sdk.msdk.moduel.init;

import android.content.Context;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.api.callback.YQResultListener;

class ConfigRequestCallback implements DWHttpClient.ResponseCallback {
	final InitManager manager;
	final Context context;
	final YQResultListener listener ;

	ConfigRequestCallback(InitManager manager, Context context,YQResultListener listener) {
		this.manager = manager;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onSuccess(HttpResponse response) {
		InitResponseHandler.handleResponse(context, response, listener);
		// The follow-up device report checks only the status code, so it runs even when the
		// handler has just reported a parse failure.
		if (response.getCode() == 200) {
			manager.requestConfig();
		}
		
	}

	@Override
	public void onFailure(int statusCode, String error) {
		listener.onFail(203,error);
		
	}
	
}
