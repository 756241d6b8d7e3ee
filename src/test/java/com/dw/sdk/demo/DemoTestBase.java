/*
 * Each demo test gets an SDK with no static state left from another test and a fresh
 * SdkServerStub, and the stub is stopped once the test ends. Subclasses call launch to build a
 * demo activity through its lifecycle, then let queued work settle and advance time. login and
 * launchAndLogin then drive the login dialog by view id through the shared screen field. The order
 * matters: resetSdk runs first, then the stub starts and init is pointed at it. login needs launch
 * to have set screen.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.stubs.server.SdkServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each test gets a fresh SDK server stand-in and an SDK with no state left from another test, then
 * launches a demo activity as the phone would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DemoTestBase {
    /** The SDK's singletons and static listeners, which outlive a test inside Robolectric's sandbox. */
    private static final String[] STATEFUL = {
            "com.dw.sdk.msdk.TordeNoSDK", "com.dw.sdk.msdk.api.BaseTordeNoApi", "com.dw.sdk.msdk.api.Platform",
            "com.dw.sdk.msdk.moduel.init.InitManager", "com.dw.sdk.gamesdk.manager.SdkController",
            "com.dw.sdk.gamesdk.manager.SdkDelegate", "com.dw.sdk.gamesdk.moduel.exit.ExitManager",
            "com.dw.sdk.gamesdk.moduel.pay.PayDialogManager", "com.dw.sdk.gamesdk.moduel.autologin.LoginManager",
            "com.dw.sdk.gamesdk.moduel.floating.FloatBallManager", "com.dw.sdk.gamesdk.moduel.floating.FloatWidget",
            "com.dw.sdk.gamesdk.moduel.floating.FloatDialog"};

    /**
     * This test's stub, which holds the accounts and flags the SDK is answered with and records
     * the requests it receives.
     */
    protected SdkServerStub server;
    /**
     * Set by launch; login and the subclass helpers read it, so they must not run before launch.
     */
    protected DemoScreen screen;

    @Before
    public void startServer() throws Exception {
        // The reset runs before anything else, so every test starts from nulled singletons and
        // default config whatever the previous test left behind.
        resetSdk();
        server = SdkServerStub.start();
        // The SDK's init request goes to this test's stub, whose URL is known only once it has
        // started.
        ApiUrls.initUrl = server.initUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Nulls every static, non-final, non-primitive, non-array field of the listed classes;
     * primitive and array statics keep their values. Every public field of GameConfig is then set
     * to false if it is boolean and to an empty string otherwise, so each one must be a static
     * boolean or String, or set throws and setup fails.
     */
    private static void resetSdk() throws Exception {
        for (String name : STATEFUL) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                        && !field.getType().isArray()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        for (Field field : GameConfig.class.getFields()) {
            field.set(null, field.getType() == boolean.class ? (Object) false : "");
        }
        // certType is the one config value that does not stay empty after the reset.
        GameConfig.certType = "0";
    }

    /** Launches the demo's launcher activity and lets init run through (request and splash). */
    protected DemoScreen launch() {
        return launch(com.tordeno.sdk.demo.MainActivity.class);
    }

    protected DemoScreen launch(Class<? extends Activity> activity) {
        // setup takes the activity through create, start and resume before settle runs the work
        // they queued.
        screen = new DemoScreen(Robolectric.buildActivity(activity).setup().get());
        screen.settle();
        // Three seconds of waiting lets the init request and its splash finish, so tests can read
        // the init result right after launch.
        screen.waitSeconds(3);
        return screen;
    }

    /** The SDK drops a call that comes within 500 ms of the one before (login, switch, pay). */
    protected static void pastQuickClickGuard() {
        try {
            // 510 ms is just past the 500 ms window, so the next call counts as new; an interrupt
            // is kept as the thread's flag and not rethrown.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Opens the login dialog from the demo's button and logs in with an account and password. */
    protected void login(String account, String password) {
        // Without the wait, a login or switch made within 500 ms before would make this tap do
        // nothing.
        pastQuickClickGuard();
        screen.click("loginBtn");
        screen.type("ylgame_login_home_username", account);
        screen.type("tordeno_login_home_pwd", password);
        screen.click("tordeno_login_home_loginBtn");
    }

    /** Launches the demo and logs in as player1, an account the server knows. */
    protected void launchAndLogin() {
        server.addAccount("player1", "secret1");
        launch();
        login("player1", "secret1");
        // The status line is the demo's message; a successful login starts with the success prefix
        // and carries the token after it.
        assertTrue(screen.status(), screen.status().startsWith("登陆成功"));
    }
}
