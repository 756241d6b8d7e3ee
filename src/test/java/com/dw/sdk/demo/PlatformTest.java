/*
 * Tests that check tracker calls, signed ext requests, a third-party platform and the second demo
 * activity. Tracker calls are read back from Robolectric's ShadowLog by tag; logged and firstWords
 * turn the log into lists that can be compared. ThirdApi plugs ThirdPlatform into BaseTordeNoApi
 * through getPlatform. initOn runs init through, and login then reaches loginPlatform, which hands
 * a fixed user id to loginSuccessCallback. Result captures what a YQResultListener was told and is
 * reused by other test classes.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.http.api.ExtHttpManager;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.http.api.listener.ExtCallback;
import com.dw.sdk.msdk.TordeNoSDK;
import com.dw.sdk.msdk.api.BaseTordeNoApi;
import com.dw.sdk.msdk.api.Platform;
import com.dw.sdk.msdk.api.TordeNoSDKInterface;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.init.InitParams;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.moduel.login.SimpleLoginHandler;
import com.dw.sdk.msdk.utils.CipherHelper;
import com.dw.sdk.msdk.utils.DeviceUtils;
import com.tordeno.sdk.demo.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Trackers, ExtHttpManager, a third platform and the second demo. */
public class PlatformTest extends DemoTestBase {

    /** A third-party platform: its login hands the platform's user id to loginSuccessCallback. */
    static class ThirdPlatform extends Platform {
        /**
         * Raw response body handed over by loginSuccessCallback, kept so the test can compare its
         * token with the login result.
         */
        String body;

        ThirdPlatform(Context context, InitParams params, YQResultListener listener) {
            super(context, params, listener);
        }

        @Override
        protected void initPlatform() {
            // Init succeeds at once with an empty Bundle; no platform work is done.
            initListener.onSuccess(new Bundle());
        }

        @Override
        protected void loginPlatform(YQResultListener callback) {
            // The fixed id is what the test expects as cch_login_data in the third_login request.
            loginSuccessCallback(context, "platform-user-7", callback, (body, uinfo) -> this.body = body);
        }

        @Override
        protected void payPlatform(Context context, MPayInfo info, String order, YQResultListener listener) {
        }

        @Override
        public void setContext(Context context) {
        }
    }

    /** The game's entry class for that platform, as TordeNoSDK is for the built-in one. */
    static class ThirdApi extends BaseTordeNoApi {
        @Override
        public TordeNoSDKInterface getPlatform(Context context, InitParams params, YQResultListener listener) {
            // Builds a new platform on every call.
            return new ThirdPlatform(context, params, listener);
        }

        /** Inits as the game would, lets init run through (request and splash) and checks it succeeded. */
        void initOn(DemoScreen screen) {
            Result init = new Result();
            initSDK(screen.activity, "YOUR_APP_KEY", init);
            screen.settle();
            screen.waitSeconds(3);
            // If data is null, the assertion message is the fail text, so a failed init prints its
            // code and message.
            assertNotNull(init.fail, init.data);
        }
    }

    /** Keeps what a listener was told. */
    static class Result implements YQResultListener {
        /**
         * Only the last call of each kind is kept.
         */
        Bundle data;
        String fail;

        @Override
        public void onSuccess(Bundle data) {
            this.data = data;
        }

        @Override
        public void onFail(int code, String msg) {
            // Stored as "code msg", for example "404 not found".
            fail = code + " " + msg;
        }
    }

    /** The messages the stand-in tracker logged under this tag, oldest first. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every message logged under the tag, in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> firstWords(List<String> messages) {
        List<String> words = new ArrayList<>();
        for (String message : messages) {
            // "onResume x=1" becomes "onResume". A message without a space stays whole.
            words.add(message.split(" ")[0]);
        }
        return words;
    }

    @Test
    public void lifecycleCallsReachTheTrackers() {
        // setup() runs create, start and resume, and screen is rebuilt on this activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = new DemoScreen(controller.get());
        screen.settle();
        screen.waitSeconds(3);
        // Expected trace: init and onResume come from setup, onPause from pause, and onResume from
        // the final resume. stop, restart and start log nothing under TeaAgent.
        controller.pause().stop().restart().start().resume();
        assertEquals(List.of("init", "onResume", "onPause", "onResume"), firstWords(logged("TeaAgent")));
        assertEquals(List.of("initWithKeyAndChannelId appKey=demo_tracking_key, channelId=demo"), logged("ReYunTracking"));
    }

    @Test
    public void registerLoginPayAndExitReachTheTrackers() throws Exception {
        launch();
        pastQuickClickGuard();
        screen.click("loginBtn");
        screen.click("tordeno_login_home_fastRegister");
        screen.click("tordeno_login_phonereg_accountRegister");
        screen.type("tordeno_login_reg_accountCod", "tracked1");
        screen.type("tordeno_login_reg_pwd", "pwd123");
        screen.click("tordeno_login_reg_registerBtn");
        assertTrue(screen.status(), screen.status().startsWith("登陆成功"));
        // Registering logs exactly one event, so index 1 below is the purchase.
        assertEquals(List.of("setRegister type=game, success=true"), logged("EventUtils"));
        String uid = LoginDataConfig.getLoginUid(screen.activity);
        assertTrue(logged("ReYunTracking").contains("setLoginSuccessBusiness accountId=" + uid));

        pastQuickClickGuard();
        screen.click("payBtn");
        screen.js("paySuccess");
        assertEquals("支付成功", screen.status());
        List<String> reyun = logged("ReYunTracking");
        // The payment is the latest ReYun entry. Its amount, 0.01, is the demo's order amount.
        String payment = reyun.get(reyun.size() - 1);
        assertTrue(payment, payment.startsWith("setPayment transactionId=M")
                && payment.endsWith("paymentType=yqpay, currencyType=CNY, amount=0.01"));
        assertTrue(logged("EventUtils").get(1), logged("EventUtils").get(1).startsWith("setPurchase contentType=gameCoin, contentName=天国的鸡派"));

        Result exit = new Result();
        TordeNoSDK.getInstance().exit(screen.activity, exit);
        screen.settle();
        screen.click("tordeno_btn_exit_game");
        assertNotNull(exit.data);
        reyun = logged("ReYunTracking");
        // Exit adds exitSdk as the latest ReYun entry.
        assertEquals("exitSdk", reyun.get(reyun.size() - 1));
    }

    @Test
    public void extRequestIsSignedAndAnswersTheCallersCallback() {
        launch();
        // One-element arrays let the anonymous callback store results in locals that are
        // effectively final.
        HttpResponse[] answer = new HttpResponse[1];
        String[] failure = new String[1];
        ExtCallback callback = new ExtCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                answer[0] = response;
            }

            @Override
            public void onFail(int code, String msg) {
                failure[0] = code + " " + msg;
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("event", "open_shop");
        new ExtHttpManager(screen.activity).extReauset(ApiUrls.sdkRunUrl, params, callback);
        screen.settle();
        // the stand-in records only requests whose sign it accepted
        assertEquals("open_shop", server.recorded("sdk_run").get(0).get("event"));
        // The callback receives the server's code and message.
        assertEquals(200, answer[0].getCode());
        assertEquals("上报成功", answer[0].getMessage());

        new ExtHttpManager(screen.activity).extReauset(server.baseUrl() + "/api/logs/none", new HashMap<>(), callback);
        screen.settle();
        // On an HTTP error, onFail gets the status code, and the message carries the code as well.
        assertEquals("404 服务器响应异常(404)", failure[0]);
    }

    /*
     * Hosted by the demo activity, whose TordeNoSDK init leaves a game config: SimpleLoginHandler
     * reads appid/cchid from TordeNoSDK.getInstance().getGameConfig(), which is null when a game
     * uses only its own BaseTordeNoApi subclass (a first-commit fault, see the report).
     */
    @Test
    public void thirdPlatformLoginGoesThroughThirdLogin() throws Exception {
        server.cdataFlag = "0";
        launch();
        ThirdApi api = new ThirdApi();
        api.initOn(screen);

        Result login = new Result();
        pastQuickClickGuard();
        // Login goes through the api, so ThirdPlatform.loginPlatform produces the login.
        api.login(screen.activity, login);
        screen.settle();
        assertEquals("platform-user-7", server.recorded("third_login").get(0).get("cch_login_data"));
        assertNotNull(login.fail, login.data);
        // sdkapi holds the platform built by getPlatform; the cast reaches its body field.
        String body = ((ThirdPlatform) BaseTordeNoApi.sdkapi).body;
        assertEquals(new JSONObject(body).getString("token"), login.data.getString("login_token"));

        // an answer whose uinfo has no pwd (a platform account) logs in as well
        String uinfo = new JSONObject().put("uid", "9").put("uname", "u9").put("vname", "tp9").put("utype", "4")
                .put("bind_info", "").put("nick_name", "").toString();
        String answer = new JSONObject().put("token", "t9")
                .put("uinfo", CipherHelper.encrypt(DeviceUtils.getSignKey(screen.activity), uinfo)).toString();
        Result noPwd = new Result();
        // The response handler is called directly with a no-op callback; only the listener result
        // is checked.
        SimpleLoginHandler.handleLoginResponse(screen.activity, new HttpResponse(200, "登录成功", answer), noPwd,
                (loginBody, loginUinfo) -> { });
        assertNotNull(noPwd.fail, noPwd.data);
        assertEquals("t9", noPwd.data.getString("login_token"));
    }

    @Test
    public void secondDemoActivityInitsAndLogsIn() {
        server.addAccount("second1", "pwd123");
        // This MainActivity is the com.dw.sdk.demo one, not the com.tordeno.sdk.demo activity used
        // by launch().
        launch(com.dw.sdk.demo.MainActivity.class);
        assertEquals("初始化成功", screen.status());
        login("second1", "pwd123");
        assertTrue(screen.status(), screen.status().startsWith("登陆成功:\n\n token:\n"));
        assertEquals(1, server.recorded("login").size());
    }
}
