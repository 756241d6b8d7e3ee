/*
 * Base for platform implementations: it stores its context, parameters and listeners in static
 * fields, creates a request client, and leaves platform init, login and payment to subclasses. The
 * constructor calls initPlatform, so building an instance starts the platform. login records the
 * listener and delegates to loginPlatform, after which a subclass calls loginSuccessCallback to
 * exchange the platform result with the server. pay creates an order through the request client
 * and hands the reply to a PayHttpCallback; role events are reported with fixed event names, and
 * the failure helpers notify the stored listener with code 203 and report the error.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dw.sdk.gamesdk.manager.SdkController;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.api.callback.MLoginListener;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.init.InitParams;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

import java.util.HashMap;

public abstract class Platform implements TordeNoSDKInterface {

    /*********Context****************************************************************************/
    protected static Context context;
    /**
     * Static: constructing another Platform overwrites the context, parameters and listeners for
     * every existing instance too.
     */
    protected static InitParams initParams;

    /************回调********************************************************************************/
    protected static YQResultListener initListener, loginListener, payListener, switchAccountListener, backToLoginListener;

    /************其他********************************************************************************/
    protected static SdkController game;
    /**
     * Created in the constructor before initPlatform runs, so subclass init code can already use
     * it.
     */
    protected SdkRequests httpManager = null;
    /**
     * Sent with every createOrder call; it starts empty.
     */
    protected String ext = "";
    public static WebView webView;

    /**
     * Gate against repeated orders: pay clears it when an order request is sent, and while it is
     * false pay does nothing, not even call the listener.
     */
    protected boolean isPay = true;


    /**
     * initPlatform is called from this constructor, so it runs before any subclass field
     * initializers or constructor body; implementations must not rely on those.
     */
    public Platform(Context context, InitParams initParams, YQResultListener listener) {

        LogUtil.w("Platform--->init");
        this.initParams = initParams;
        this.context = context;
        this.initListener = listener;
        this.httpManager = new SdkRequests(context);
        //初始化SDK（抽象方法，由子类实现）
        initPlatform();
    }


    /**
     * 初始化底层SDK
     */
    protected abstract void initPlatform();

    /**
     * 登陆
     */
    @Override
    public void login(Context context, YQResultListener listener) {
        LogUtil.w("Platform--->login");
        // Stored before delegating so that onLoginFail can report to it.
        this.loginListener = listener;
        loginPlatform(listener);
    }

    /**
     * 登录
     *
     * @param callbackListener 登录回调
     */
    protected abstract void loginPlatform(YQResultListener callbackListener);

    /**
     * 平台login方法后登陆回调（由子类调用）
     *
     * @param context
     * @param data
     * @param callbackListener
     * @param listener
     */
    protected void loginSuccessCallback(Context context, String data, YQResultListener callbackListener, MLoginListener listener) {
        // data is the platform's login result; the server's reply goes to a LoginHttpCallback
        // holding both listeners and the context.
        httpManager.thirdLogin(data, new LoginHttpCallback(this, callbackListener, context, listener));
    }

    @Override
    public void changeAccount(Context context, YQResultListener listener) {
        // Only records the listener; no switch happens in this base class.
        this.loginListener = listener;
        LogUtil.w("Platform--->changeAccount");
    }

    @Override
    public void setSwitchAccountListener(YQResultListener listener) {
        LogUtil.w("Platform--->setSwitchAccountListener");
        this.switchAccountListener = listener;
    }

    @Override
    public void setBackToLoginListener(YQResultListener listener) {
        LogUtil.w("Platform--->setBackToLoginListener");
        this.backToLoginListener = listener;
    }

    /**
     * 显示支付页面
     *
     * @param payInfo     支付信息
     * @param orderInfo   订单信息
     * @param payListener 支付回调
     */
    protected abstract void payPlatform(Context context, MPayInfo payInfo, String orderInfo, YQResultListener payListener);

    @Override
    public void pay(Context context, MPayInfo options, YQResultListener listener) {
        LogUtil.w("Platform--->pay");
        this.payListener = listener;
        if (isPay) {
            // An empty stored login token blocks the order and shows a toast instead, and the
            // listener gets no callback in that case.
            if (!LoginDataConfig.getLoginToken(context).equals("")) {
                isPay = false;
                httpManager.createOrder(options, ext, new PayHttpCallback(this, context, options, listener));//创建订单
            } else {
                ToastUtils.showToast(context, "请登录之后再发起支付");
            }
        }

    }


    /**
     * 退出
     *
     * @param context
     * @param listener
     */
    @Override
    public void exit(Context context, YQResultListener listener) {
        LogUtil.w("Platform--->exit");
    }


    @Override
    public void onStart() {
        LogUtil.w("Platform--->onStart");
    }

    @Override
    public void onRestart() {
        LogUtil.w("Platform--->onRestart");
    }


    @Override
    public void onResume() {

        LogUtil.w("Platform--->onResume");
    }

    @Override
    public void onPause() {

        LogUtil.w("Platform--->onPause");
    }

    @Override
    public void onStop() {
        LogUtil.w("Platform--->onStop");
    }

    @Override
    public void onDestroy() {
        LogUtil.w("Platform--->onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.w("Platform--->onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.w("Platform--->onActivityResult");
    }

    @Override
    public void enterGameInfo(HashMap<String, String> infos) {
        LogUtil.w("Platform--->进入游戏接口：" + infos.toString());
        // Each role report sends a fixed event name (enter, create, up_level or update); infos
        // must be non-null because it is logged through toString first.
        httpManager.reportRoleInfo("enter", infos);
    }

    @Override
    public void createRoleInfo(HashMap<String, String> infos) {
        LogUtil.w("Platform--->创建角色接口：" + infos.toString());
        httpManager.reportRoleInfo("create", infos);
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> infos) {
        LogUtil.w("Platform--->角色升级接口：" + infos.toString());
        httpManager.reportRoleInfo("up_level", infos);
    }

    @Override
    public void fixRoleNameInfo(HashMap<String, String> infos) {
        LogUtil.w("Platform--->角色改名接口：" + infos.toString());
        httpManager.reportRoleInfo("update", infos);
    }

    @Override
    public void showYLWebDialog(String s) {
        LogUtil.w("showYLWebDialog接口调用");
    }

    @Override
    public void showYLPersonalDialog(Context context) {
        LogUtil.w("showYLPersonalDialog接口调用");
    }


    public static synchronized void initYQSDK() {

        // Caches the controller singleton in the shared static field, synchronized on the class.
        game = SdkController.getInstance();

    }


    /**
     * 初始化失败
     */
    public void onInitFail(String msg) {

        LogUtil.w("Platform--->初始化失败：" + msg);
        // Each failure helper requires its listener to be set: initListener by the constructor,
        // loginListener by login or changeAccount, payListener by pay. It calls onFail with code
        // 203, then reports the message under the stage name.
        initListener.onFail(203, msg);
        httpManager.reportError("init", msg);

    }

    /**
     * 登陆失败
     */
    public void onLoginFail(String msg) {

        LogUtil.w("Platform--->登陆失败：" + msg);
        loginListener.onFail(203, msg);
        httpManager.reportError("login", msg);


    }

    /**
     * 支付失败
     */
    public void onPayFail(String msg) {

        LogUtil.w("Platform--->支付失败：" + msg);
        payListener.onFail(203, msg);
        httpManager.reportError("pay", msg);


    }

}
