/*
 * Handles the device-info report. On a transport failure or a non-200 status it resends through
 * InitManager.requestConfig while the shared retryCount is at most 3; starting from 1, this allows
 * three resends.
 */
package com.dw.sdk.msdk.moduel.init;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.client.DWHttpClient;

class RetryRequestCallback implements DWHttpClient.ResponseCallback {
	final InitManager manager;

	RetryRequestCallback(InitManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(int statusCode, String error) {
		if (manager.retryCount <= 3) {
			manager.requestConfig();
			manager.retryCount++;
		}
	}

	@Override
	public void onSuccess(HttpResponse response) {
		if (response.getCode() != 200) {
			if (manager.retryCount <= 3) {
				manager.requestConfig();
				manager.retryCount++;
			}
		}
	}

}
