/*
 * Holds process-wide state as public static fields: the signed-in user's profile and binding
 * flags, the post-login notice, feature switches, customer-service contacts and exit-screen data.
 * Any class may read or assign them directly, and values last for the life of the process unless
 * reset.
 */
package com.dw.sdk.gamesdk.config;

/**
 * 游戏SDK的全局配置与登录状态：初始化接口下发的开关，登录后用户的绑定信息
 */
public class GameConfig {
    // 用户信息
    public static String nickname = "";
    public static String qq = "";
    public static boolean mobileBound = false;
    public static boolean idCardBound = false;
    public static boolean loggedIn = false;

    // 登录后公告
    public static String popupType = "";
    public static String popupMessage = "";
    public static boolean skipPopup = false;

    // 实名认证、绑定手机、自动登录、悬浮窗开关
    public static String certType = "0";
    public static String popupMode = "";
    public static String showAutoLoginView = "";
    public static String showFloatView = "";
    public static String logoutFlag = "";

    // 客服
    public static String servicePhone = "";
    public static String serviceQq = "";
    public static String kfDesc = "";

    // 退出
    public static String exitImg = "";
    public static String exitUrl = "";
    public static boolean exiting = false;
}
