/*
 * SDK result callback: a Bundle on success, or a code and message on failure.
 */
package com.dw.sdk.msdk.api.callback;

import android.os.Bundle;

/**
 * SDK 接口结果回调
 */
public interface YQResultListener {

    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
