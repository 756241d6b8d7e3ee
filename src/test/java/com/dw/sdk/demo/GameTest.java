/*
 * Checks what the SDK shows after init or login, based on flags the tests put into the stub's
 * bindMobile, certificate and active objects before launching. It also covers role reports, the
 * asset config and two direct SDK dialog calls. Dialog state is read through Robolectric shadows:
 * whether a dialog can be cancelled, whether it still shows, and which web URLs are on screen, as
 * collected by webUrls. Flag "1" gives the closable form of each page and "2" the forced one.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.dw.sdk.msdk.TordeNoSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What follows login, role reports, config, notices and the two dialogs. */
public class GameTest extends DemoTestBase {

    private boolean cancelable(Dialog dialog) {
        // The cancelable setting recorded by Robolectric's shadow; only a dialog for which it is
        // true closes on back.
        return shadowOf(dialog).isCancelable();
    }

    // bind_mobile 1 -> the tips page with "next time", which closes it; "don't ask again" is kept.
    @Test
    public void bindPhoneTipsAfterLogin() throws Exception {
        server.bindMobile.put("flag", "1");
        launchAndLogin();
        Dialog login = screen.topDialog();
        assertTrue(screen.dialogTexts().toString(), screen.dialogTexts().contains("下次再说"));
        // The box is ticked before "next time", so the choice is stored for the second login
        // below.
        screen.find("tordeno_bind_checkbox").performClick();
        screen.click("tordeno_login_phonereg_nextTime");
        assertFalse(login.isShowing());

        // checked "不再提示": the next login through the login dialog closes it without the tips
        pastQuickClickGuard();
        // changeAccountBtn reopens the login dialog, and the status prefix shows that the switch
        // path completed.
        screen.click("changeAccountBtn");
        Dialog again = screen.topDialog();
        screen.type("ylgame_login_home_username", "player1");
        screen.type("tordeno_login_home_pwd", "secret1");
        screen.click("tordeno_login_home_loginBtn");
        assertTrue(screen.status(), screen.status().startsWith("主动切换账号成功"));
        assertFalse(again.isShowing());
    }

    // bind_mobile 2 -> the bind page, which neither back nor its own back button can close; binding does.
    @Test
    public void forcedBindPageAfterLogin() throws Exception {
        server.bindMobile.put("flag", "2");
        launchAndLogin();
        assertTrue(screen.dialogTexts().toString(), screen.dialogTexts().contains("获取验证码"));
        // In the forced form the page's own back image is hidden.
        assertEquals(View.GONE, screen.find("tordeno_login_pb_backImg").getVisibility());
        Dialog login = screen.topDialog();
        // Back leaves the dialog showing.
        screen.back();
        assertTrue(login.isShowing());

        // binding the phone is the way out
        screen.type("tordeno_login_pb_userPhone", "13800138000");
        screen.click("tordeno_login_pb_getVerificationCode");
        screen.type("tordeno_login_pb_verificationCode", server.smsCode("13800138000", "2"));
        screen.click("tordeno_login_pb_btn");
        assertFalse(login.isShowing());
        assertEquals("13800138000", server.recorded("bind_mobile").get(0).get("mobile"));
    }

    // certificate 1 -> the real-name dialog, closable, and not again once certified; 2 -> it can't be closed.
    @Test
    public void realNameDialogAfterLogin() throws Exception {
        server.certificate.put("flag", "1");
        launchAndLogin();
        assertTrue(screen.dialogTexts().toString(), screen.dialogTexts().contains("实名认证"));
        assertTrue(cancelable(screen.topDialog()));
        assertEquals(View.VISIBLE, screen.find("tordeno_cert_backImg").getVisibility());

        // once certified (bind_info idcard), the next login asks no more
        screen.type("tordeno_cert_name", "张三");
        screen.type("tordeno_cert_userId", "110101199001011234");
        screen.click("tordeno_cert_completeBtn");
        // Completing certification closes the dialog; a null topDialog means nothing is on screen.
        assertNull(screen.topDialog());
        pastQuickClickGuard();
        screen.click("changeAccountBtn");
        screen.type("ylgame_login_home_username", "player1");
        screen.type("tordeno_login_home_pwd", "secret1");
        screen.click("tordeno_login_home_loginBtn");
        assertTrue(screen.status(), screen.status().startsWith("主动切换账号成功"));
        // Once certified, the second login brings up no dialog at all.
        assertNull(screen.topDialog());
    }

    @Test
    public void forcedRealNameDialogAfterLogin() throws Exception {
        server.certificate.put("flag", "2");
        launchAndLogin();
        assertTrue(screen.dialogTexts().toString(), screen.dialogTexts().contains("实名认证"));
        assertFalse(cancelable(screen.topDialog()));
        assertEquals(View.GONE, screen.find("tordeno_cert_backImg").getVisibility());
    }

    // active flag2 -> the notice page url2 after login.
    @Test
    public void noticeAfterLogin() throws Exception {
        server.active.put("flag2", "1");
        launch();
        // With only flag2 set, no web page shows before login.
        assertTrue(screen.dialogTexts().toString(), webUrls().isEmpty());
        server.addAccount("player1", "secret1");
        login("player1", "secret1");
        // url2 comes from the stub's active object; the loaded URL may carry a query after it,
        // hence startsWith.
        assertTrue(webUrls().toString(), webUrls().get(0).startsWith(server.active.getString("url2")));
        // back goes back in the page's history before it closes the notice
        WebView web = (WebView) screen.find("tordeno_webview_notice");
        // Two entries are pushed so the shadow's history has a page to go back to. Back then
        // returns to url2 and leaves the notice open, and only the close image shuts it.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "/web/exit"); // a link followed on the page
        screen.back();
        assertTrue(webUrls().toString(), webUrls().get(0).startsWith(server.active.getString("url2")));
        screen.click("tordeno_img_notice_close");
        assertTrue(webUrls().isEmpty());
    }

    // active flag1 (here 2, the forced form) -> the notice page url1 at init, before login, with no way to close it.
    @Test
    public void noticeBeforeLogin() throws Exception {
        server.active.put("flag1", "2");
        launch();
        // flag1 makes the url1 notice show at init, without any login.
        assertTrue(webUrls().toString(), webUrls().get(0).startsWith(server.active.getString("url1")));
        assertFalse(cancelable(screen.topDialog()));
        assertEquals(View.GONE, screen.find("tordeno_img_notice_close").getVisibility());
    }

    // The four role buttons reach role_info with their action and the role.
    @Test
    public void roleReportsReachTheServer() throws Exception {
        launchAndLogin();
        // The order of these buttons matches the order of the actions asserted below.
        for (String button : new String[]{"creatRoleBtn", "submitDataBtn", "upgradeDataBtn", "fixNameDataBtn"}) {
            screen.click(button);
        }
        List<Map<String, String>> reports = server.recorded("role_info");
        List<String> actions = new ArrayList<>();
        for (Map<String, String> report : reports) {
            actions.add(report.get("action"));
            // Every report carries the player's uinfo from login.
            assertFalse(report.get("uinfo").isEmpty()); // the player's login uinfo
        }
        assertEquals(List.of("create", "enter", "up_level", "update"), actions);
        // The third and fourth reports carry the role's level and id inside a JSON role_info
        // parameter, with the values the demo sends.
        assertEquals("188", new JSONObject(reports.get(2).get("role_info")).getString("roleLevel"));
        assertEquals("100009", new JSONObject(reports.get(3).get("role_info")).getString("roleId"));
    }

    // Get config toasts the appid, cchid and mdid of assets/TordeNo_config.xml.
    @Test
    public void getConfigToastsTheAssetValues() {
        launch();
        screen.click("getappconfigBtn");
        // The toast lists the three values on separate lines, with a space before the first line
        // break.
        assertEquals("appid:1001 \ncchid:1\nmdid:1", screen.toasts.get(screen.toasts.size() - 1));
    }

    // showYLWebDialog shows the url in the notice dialog; showYLPersonalDialog the real-name dialog.
    @Test
    public void webAndPersonalDialogs() {
        launch();
        // The stub serves this page; startsWith below lets the SDK add to the URL.
        String page = server.baseUrl() + "/web/notice?type=2";
        TordeNoSDK.getInstance().showYLWebDialog(page);
        screen.settle();
        assertTrue(webUrls().toString(), webUrls().get(0).startsWith(page));
        screen.click("tordeno_img_notice_close");

        // The personal dialog opens the same real-name page that certificate flag "1" shows after
        // login.
        TordeNoSDK.getInstance().showYLPersonalDialog(screen.activity);
        screen.settle();
        assertTrue(screen.dialogTexts().toString(), screen.dialogTexts().contains("实名认证"));
    }

    /**
     * Collects every web URL in the order dialogTexts gives, with the six-character prefix
     * stripped; the list is empty when no web view shows.
     */
    private List<String> webUrls() {
        List<String> urls = new ArrayList<>();
        for (String text : screen.dialogTexts()) {
            if (text.startsWith("[web] ")) {
                urls.add(text.substring(6));
            }
        }
        return urls;
    }
}
