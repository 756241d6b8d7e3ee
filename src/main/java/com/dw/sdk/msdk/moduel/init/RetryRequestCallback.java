package com.dw.sdk.msdk.moduel.init;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;

class RetryRequestCallback implements DWHttpClient.ResponseCallback {
	final InitManager outer;

	RetryRequestCallback(InitManager outer) {
		this.outer = outer;
	}

	@Override
	public void onFailure(int statusCode, String error) {
		if (outer.retryCount <= 3) {
			outer.requestConfig();
			outer.retryCount++;
		}
	}

	@Override
	public void onSuccess(HttpResponse response) {
		if (response.getCode() != 200) {
			if (outer.retryCount <= 3) {
				outer.requestConfig();
				outer.retryCount++;
			}
		}
	}

}
