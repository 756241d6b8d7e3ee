/*
 * Drives the floating ball that the SDK attaches after login. The helpers log in through the stub
 * and reach the ball's view by reflection. They send raw touch events to it and read the web page
 * URLs that screen reports as texts beginning "[web] ". Tests set stub flags before loginAsPlayer
 * where the server's answer matters, then tap the ball to open the FloatDialog and click its views
 * by id. Results are checked in dialog texts, toasts, the status line and the requests the stub
 * recorded.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.gamesdk.moduel.floating.FloatDialog;
import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.msdk.TordeNoSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/** The floating ball, its window, the account panel and web downloads. */
public class FloatTest extends DemoTestBase {

    /**
     * pw123456 is the password the password-change tests type as the current one.
     */
    private void loginAsPlayer() {
        server.addAccount("player1", "pw123456");
        launch();
        login("player1", "pw123456");
    }

    /**
     * No form is filled: the test relies on the SDK logging in again with the account it saved,
     * and the guard keeps the tap from being dropped.
     */
    private void loginWithSavedAccount() {
        pastQuickClickGuard();
        screen.click("loginBtn");
    }

    private static View ball() throws Exception {
        // iconView is declared on FloatBallManager's superclass, so the field is looked up there.
        // It may hold null, which ballShown allows for.
        Field icon = FloatBallManager.class.getSuperclass().getDeclaredField("iconView");
        icon.setAccessible(true);
        return (View) icon.get(FloatBallManager.getInstance());
    }

    private static boolean ballShown() throws Exception {
        View ball = ball();
        // Shown means created and attached to a window; a ball that was never built, or was
        // detached, gives false.
        return ball != null && ball.isAttachedToWindow();
    }

    private void openWindow() throws Exception {
        screen.tapBall();
        // The short wait lets the dialog open after the tap.
        screen.waitSeconds(0.2);
    }

    /**
     * screen.dialogTexts reports a web view as "[web] " followed by its URL, and substring(6)
     * strips that six-character prefix. Only the first web view found is returned, or null when
     * none shows.
     */
    private String webUrl() {
        for (String text : screen.dialogTexts()) {
            if (text.startsWith("[web] ")) {
                return text.substring(6);
            }
        }
        return null;
    }

    private void touch(int action, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at the given point, stamped with the current uptime. It is
        // dispatched straight to the ball and then recycled, and settle runs whatever the touch
        // posted.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ball().dispatchTouchEvent(event);
        event.recycle();
        screen.settle();
    }

    private void drag(float fromX, float toX, float y) throws Exception {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        touch(MotionEvent.ACTION_MOVE, toX, y);
        touch(MotionEvent.ACTION_UP, toX, y);
        // The 3.5 s wait lets the ball finish moving to the edge before the test reads its layout
        // x.
        screen.waitSeconds(3.5);
    }

    @Test
    public void ballAfterLoginOpensTheWindowWithItsTabs() throws Exception {
        loginAsPlayer();
        assertTrue(ballShown());

        openWindow();
        assertTrue(screen.topDialog() instanceof FloatDialog);
        assertFalse("the ball hides while the window shows", ballShown());
        List<String> texts = screen.dialogTexts();
        assertTrue(texts.toString(), texts.contains("player1"));

        // Each pair is a tab button id and the stub path its page must load from.
        String[][] tabs = {{"tordeno_float_gift_bt", "gifts_center"}, {"tordeno_float_game_bt", "game_center"},
                {"tordeno_float_more_bt", "more_info"}};
        for (String[] tab : tabs) {
            screen.click(tab[0]);
            String url = webUrl();
            assertNotNull(tab[0], url);
            // The tab's URL is the stub path followed by a query, and the query must carry the
            // login token.
            assertTrue(url, url.startsWith(server.url(tab[1]) + "?"));
            assertTrue(url, url.contains("token="));
        }

        screen.click("tordeno_float_service_bt");
        assertTrue(screen.dialogTexts().containsAll(List.of("遇到问题请联系客服", "客服电话", "客服QQ")));

        ApiUrls.giftsCenterUrl = ""; // as a server sending no page for the tab leaves it
        screen.click("tordeno_float_gift_bt");
        // With no URL, the tab shows the empty-content text and no web view, so webUrl returns
        // null.
        assertTrue(screen.dialogTexts().contains("暂无内容"));
        assertEquals(null, webUrl());

        // Shrinking closes the dialog and puts the ball back.
        screen.click("tordeno_fw_ml_shrink_ibtn");
        assertEquals(null, screen.topDialog());
        assertTrue(ballShown());
    }

    @Test
    public void serverFloatFlagZeroShowsNoBall() throws Exception {
        // flag "0" turns the ball off while logout_flag "1" keeps logout. Login must still succeed
        // with no ball shown.
        server.floatView = new JSONObject().put("flag", "0").put("logout_flag", "1");
        loginAsPlayer();
        assertTrue(screen.status(), screen.status().startsWith("登陆成功"));
        assertFalse(ballShown());
    }

    // Dragging docks the ball to the nearest edge; a touch that does not move opens the window
    @Test
    public void draggingDocksTheBallToTheNearestEdge() throws Exception {
        loginAsPlayer();
        int width = screen.activity.getWindowManager().getDefaultDisplay().getWidth();

        // A drop at width - 60 is nearer the right edge, so the ball docks at x == width. A drop
        // at 80 is nearer the left, so it docks at x == 0.
        drag(100, width - 60, 400);
        assertEquals(width, ((WindowManager.LayoutParams) ball().getLayoutParams()).x);

        drag(width - 60, 80, 400);
        assertEquals(0, ((WindowManager.LayoutParams) ball().getLayoutParams()).x);

        // DOWN and UP at one point with no MOVE between them count as a tap, which opens the
        // window.
        touch(MotionEvent.ACTION_DOWN, 20, 400);
        touch(MotionEvent.ACTION_UP, 20, 400);
        screen.waitSeconds(0.2);
        assertTrue(screen.topDialog() instanceof FloatDialog);
    }

    @Test
    public void accountPanelChangesNicknameAndPassword() throws Exception {
        loginAsPlayer();
        openWindow();

        screen.click("tordeno_float_nick_name");
        screen.type("tordeno_float_nick_name_et", "小明");
        screen.click("tordeno_float_nick_bt");
        // recorded lists each request the stub got for a path as a map of its parameters; index 0
        // is the first one.
        assertEquals("小明", server.recorded("nick_name").get(0).get("nick_name"));
        assertTrue(screen.dialogTexts().contains("小明"));

        screen.click("tordeno_float_fix_pwd_bt");
        screen.type("tordeno_float_fix_pwd_opwd", "pw123456");
        screen.type("tordeno_float_fix_pwd_newpwd", "newpw789");
        screen.type("tordeno_float_fix_pwd_newpwd_a", "newpw789");
        screen.click("tordeno_float_fix_pwd_bt");
        assertTrue(screen.toasts.toString(), screen.toasts.contains("密码修改成功"));
        assertTrue(screen.dialogTexts().contains("注销账号"));

        // the saved account now carries the new password, and the server takes it
        screen.back();
        // before holds the status with the old token, so a new login must produce a different
        // status.
        String before = screen.status();
        loginWithSavedAccount();
        assertTrue(screen.status(), screen.status().startsWith("登陆成功") && !screen.status().equals(before));
    }

    @Test
    public void accountPanelBindsPhoneQqAndRealName() throws Exception {
        loginAsPlayer();
        openWindow();

        screen.click("tordeno_float_bind_bt");
        screen.type("tordeno_float_bindphone_et", "13800138000");
        screen.click("tordeno_float_bindphoe_getVerificationCode");
        // smsCode returns the code the stub issued for this number and type "2", which the test
        // types in as a player would.
        screen.type("tordeno_float_bindphone_code", server.smsCode("13800138000", "2"));
        screen.click("tordeno_float_bindphone_bt");

        screen.click("tordeno_float_qq_bind_bt");
        screen.type("tordeno_float_bindqq_et", "12345678");
        screen.click("tordeno_float_bindqq_bt");

        screen.click("tordeno_float_personal_bt");
        screen.type("tordeno_float_cert_name", "张三");
        screen.type("tordeno_float_cert_userId", "110101199001011234");
        screen.click("tordeno_float_cert_bt");

        assertTrue(screen.toasts.toString(), screen.toasts.containsAll(List.of("绑定成功", "QQ绑定成功", "实名认证成功")));
        assertEquals("12345678", server.recorded("bind_qq").get(0).get("qq"));
        List<String> texts = screen.dialogTexts();
        // The phone and QQ rows each show the bound label, so there are exactly two; the real-name
        // row shows its own verified label.
        assertEquals(texts.toString(), 2, texts.stream().filter("已绑定"::equals).count());
        assertTrue(texts.toString(), texts.contains("已验证"));
    }

    @Test
    public void logoutAndChangeAccountReachTheGamesListeners() throws Exception {
        loginAsPlayer();
        openWindow();

        screen.click("tordeno_float_logout_bt");
        assertTrue(screen.dialogTexts().contains("是否注销当前账号"));
        screen.click("tordeno_common_dialog_confirm");
        assertEquals("重制游戏状态，回到登陆界面，调用切换账号接口", screen.status());
        assertEquals(null, screen.topDialog());
        // After logout the ball stays hidden until the next login.
        assertFalse(ballShown());

        loginWithSavedAccount();
        openWindow();
        screen.click("tordeno_float_change_account");
        // Back on the login dialog opened by change account cancels the switch, which the game
        // hears as a failure and the ball returns.
        screen.back();
        assertEquals("悬浮窗切换账号失败 取消登陆", screen.status());
        assertTrue("cancelling brings the ball back", ballShown());

        openWindow();
        // The stub takes a new account at any time, so player2 exists only from here on.
        server.addAccount("player2", "pw2");
        screen.click("tordeno_float_change_account");
        screen.type("ylgame_login_home_username", "player2");
        screen.type("tordeno_login_home_pwd", "pw2");
        screen.click("tordeno_login_home_loginBtn");
        assertTrue(screen.status(), screen.status().startsWith("悬浮窗切换账号成功"));
        assertTrue(ballShown());
    }

    @Test
    public void accountPanelRefusesBadPasswordsAndWrongCodes() throws Exception {
        loginAsPlayer();
        openWindow();
        screen.click("tordeno_float_fix_pwd_bt");
        // Each case gives the current password, the new one, the repeat and the expected last
        // toast. The first three fail checks in the app and send nothing. Only the last, a wrong
        // current password, reaches the stub and is refused with its message, so change_pwd is
        // recorded once.
        String[][] cases = {{"", "a1", "a1", "请输入您的当前账号的密码"}, {"pw123456", "pw123456", "x", "新密码与旧密码一致"},
                {"pw123456", "a1", "a2", "请再次输入相同的新密码"}, {"bad", "a1", "a1", "原密码错误"}};
        for (String[] c : cases) {
            screen.type("tordeno_float_fix_pwd_opwd", c[0]);
            screen.type("tordeno_float_fix_pwd_newpwd", c[1]);
            screen.type("tordeno_float_fix_pwd_newpwd_a", c[2]);
            screen.click("tordeno_float_fix_pwd_bt");
            assertEquals(c[3], screen.toasts.get(screen.toasts.size() - 1));
        }
        assertEquals("only the checked request reaches the server", 1, server.recorded("change_pwd").size());

        screen.click("tordeno_float_fix_pwd_backImg");
        screen.click("tordeno_float_bind_bt");
        screen.type("tordeno_float_bindphone_et", "13800138000");
        screen.type("tordeno_float_bindphone_code", "000000");
        screen.click("tordeno_float_bindphone_bt");
        assertEquals("验证码错误", screen.toasts.get(screen.toasts.size() - 1));
        screen.click("tordeno_float_bindphone_backImg");
        // A refused bind leaves the phone row unbound.
        assertFalse(screen.dialogTexts().contains("已绑定"));
    }

    @Test
    public void serverLogoutFlagZeroHidesTheChangeAccountRow() throws Exception {
        // logout_flag "0" keeps logout in the panel but drops the change-account row.
        server.floatView = new JSONObject().put("flag", "1").put("logout_flag", "0");
        loginAsPlayer();
        openWindow();
        assertTrue(screen.dialogTexts().contains("注销账号"));
        assertFalse(screen.dialogTexts().contains("切换账号"));
    }

    // The reload button reloads the game's web view
    @Test
    public void reloadButtonReloadsTheGamesWebView() throws Exception {
        loginAsPlayer();
        // The web view registered with setWebView is the one the reload button acts on; its shadow
        // counts the reload calls.
        WebView game = new WebView(screen.activity);
        TordeNoSDK.getInstance().setWebView(game);
        openWindow();
        screen.click("tordeno_float_webreload");
        assertEquals(1, shadowOf(game).getReloadInvocations());
    }

    @Test
    public void downloadFromAFloatingPageLandsInStorage() throws Exception {
        loginAsPlayer();
        openWindow();
        screen.click("tordeno_float_game_bt");
        // webView is a private FloatDialog field that holds the page of the current tab.
        Field field = FloatDialog.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(screen.topDialog());
        String apk = server.baseUrl() + "/files/update.apk";
        // Calls the download listener the SDK set on that web view, as the page would for a link
        // to the apk; the SDK then fetches the file from the stub.
        shadowOf(web).getDownloadListener().onDownloadStart(apk, "Mozilla/5.0", "",
                "application/vnd.android.package-archive", server.apkBytes().length);
        screen.settle();
        // The file lands in the app's external Downloads directory under the URL's last segment,
        // and its bytes must match what the stub served.
        File file = new File(screen.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertTrue(file.exists());
        assertArrayEquals(server.apkBytes(), Files.readAllBytes(file.toPath()));
    }
}
