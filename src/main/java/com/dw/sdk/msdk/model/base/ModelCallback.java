package com.dw.sdk.msdk.model.base;

/**
 * 数据模型的结果回调
 */
public interface ModelCallback<T> {

    void onSuccess(T data);

    void onFailure(String error);
}
