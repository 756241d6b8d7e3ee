/*
 * Single-method callback that hands over a login's raw reply body and its user info string.
 */
package com.dw.sdk.msdk.api.callback;

/**
 * 第三方平台登录结果回调：服务器返回的数据和解密后的用户信息
 */
public interface MLoginListener {

    void data(String body, String uinfo);
}
