/*
 * Covers the login dialog and what the SDK saves between logins. That takes in form login,
 * cancelling, failed init, guest login with its saved image, the auto-login modes set by the
 * stub's autoLogin flag and the saved-account dropdown. Tests log in, then reopen the dialog with
 * openLoginDialog or changeAccount, both of which first wait out the SDK's 500 ms click guard. The
 * stub's recorded login and visitor_reg requests count how many logins actually reached the
 * server.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.accountlist.AccountListAdapter;
import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.ZipString;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Login from the dialog, guest login, auto-login and saved accounts. */
public class LoginTest extends DemoTestBase {

    private void assertLoggedIn() {
        String status = screen.status();
        // The status must hold a 32-character lowercase hex token, then the appid and cchid from
        // the config file; each \s+ spans the breaks between parts.
        assertTrue(status, status.matches("(?s)登陆成功:\\s+token:\\s+[0-9a-f]{32}\\s+appid:1001\\s+cchid:1" /* TordeNo_config.xml */));
    }

    /** Empty account, wrong password (the server's message), then the right password. */
    @Test
    public void loginWithAccountAndPassword() {
        server.addAccount("alice", "secret1");
        launch();
        login("", "secret1");
        // An empty account is refused before any request is sent, so this warning is the only
        // toast so far.
        assertEquals(List.of("请输入您的账号"), screen.toasts);
        assertTrue(server.recorded("login").isEmpty());

        screen.type("ylgame_login_home_username", "alice");
        screen.type("tordeno_login_home_pwd", "wrong");
        screen.click("tordeno_login_home_loginBtn");
        // The second toast is the stub's refusal message, and the dialog stays open on the login
        // page.
        assertEquals("密码错误", screen.toasts.get(1));
        assertEquals("登陆失败 ： 密码错误", screen.status());
        assertTrue(screen.dialogTexts().contains("账号登录"));

        screen.type("tordeno_login_home_pwd", "secret1");
        screen.click("tordeno_login_home_loginBtn");
        assertLoggedIn();
        assertNull(screen.topDialog());
        // Two requests reached the stub: the wrong password and the right one.
        assertEquals(2, server.recorded("login").size());
    }

    /** Leaving the login dialog (back key, or the close button of the register pages) tells the game login was cancelled. */
    @Test
    public void cancellingLoginTellsTheGame() {
        launch();
        openLoginDialog();
        screen.click("tordeno_login_home_fastRegister");
        screen.click("tordeno_login_phonereg_close");
        // The register pages' close button and the back key report the cancel with differently
        // worded messages.
        assertEquals("登陆失败 ： 取消登录", screen.status());
        assertNull(screen.topDialog());

        openLoginDialog();
        screen.back();
        assertEquals("登陆失败 ： 取消登陆", screen.status());
        assertNull(screen.topDialog());

        openLoginDialog();
        screen.click("tordeno_login_home_fastRegister");
        screen.click("tordeno_login_phonereg_accountRegister");
        screen.click("tordeno_login_reg_close");
        assertEquals("登陆失败 ： 取消登录", screen.status());
        assertNull(screen.topDialog());
    }

    private void openLoginDialog() {
        pastQuickClickGuard();
        screen.click("loginBtn");
    }

    /** The init branch InitTest leaves out: no server answers, init fails and the demo refuses to log in. */
    @Test
    public void unreachableServerFailsInit() throws Exception {
        // Binding port 0 gets a free port. The socket closes at the end of the try block, so
        // nothing listens there and init's connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ApiUrls.initUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/api/init";
        }
        launch();
        assertEquals("初始化失败：网络请求失败，请检查网络", screen.status());
        screen.click("loginBtn");
        // Login before a successful init only sets this status and opens no dialog.
        assertEquals("初始化未完成！", screen.status());
        assertNull(screen.topDialog());
    }

    /** A guest account is made and logged in; its credentials image is saved once. */
    @Test
    public void guestLoginSavesCredentialsImage() throws Exception {
        launch();
        // Images from earlier runs may still be in the directory, so only new files are counted.
        List<File> before = savedImages();
        openLoginDialog();
        screen.click("tordeno_login_home_vistorTv");
        assertLoggedIn();
        assertEquals(1, server.recorded("visitor_reg").size());
        List<File> saved = savedImages();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        byte[] png = Files.readAllBytes(saved.get(0).toPath());
        // In a PNG signature, bytes 1 to 3 are the ASCII letters P, N and G.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');

        // A second guest account on this phone does not save a second image.
        changeAccount();
        screen.click("tordeno_login_home_vistorTv");
        assertEquals(2, server.recorded("visitor_reg").size());
        // The second guest account is registered, but the number of images grows by only one in
        // total.
        assertEquals(before.size() + 1, savedImages().size());
    }

    private List<File> savedImages() {
        File[] files = screen.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.endsWith(".png"));
        // listFiles gives null when the directory can't be listed; the list is mutable because the
        // caller removes entries from it.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** Server auto_login flag "1": the next login shows the countdown dialog, then logs in. */
    @Test
    public void autoLoginCountdownDialog() throws Exception {
        server.autoLogin = new JSONObject().put("flag", "1");
        server.addAccount("alice", "secret1");
        launch();
        login("alice", "secret1");
        String first = screen.status();

        openLoginDialog();
        List<String> texts = screen.dialogTexts();
        assertTrue(texts.toString(), texts.contains("alice") && texts.contains("切换账号"));
        // Only the first login so far, because the countdown has not sent its request yet.
        assertEquals(1, server.recorded("login").size());
        // After three seconds the countdown logs in by itself and closes.
        screen.waitSeconds(3);
        assertNull(screen.topDialog());
        assertEquals(2, server.recorded("login").size());
        assertLoggedIn();
        assertFalse(first.equals(screen.status()));

        // Back on the countdown dialog cancels the login.
        openLoginDialog();
        screen.back();
        // Waiting past the countdown shows that back sent no login.
        screen.waitSeconds(4);
        assertEquals("登陆失败 ： 取消登陆", screen.status());
        assertEquals(2, server.recorded("login").size());

        // "切换账号" on the countdown dialog stops it and opens the login dialog instead.
        openLoginDialog();
        screen.click("switchAccount");
        screen.waitSeconds(4);
        assertTrue(screen.dialogTexts().contains("账号登录"));
        assertEquals(2, server.recorded("login").size());
    }

    /** Server auto_login flag "0": the next login logs in with the saved account at once, with no dialog. */
    @Test
    public void autoLoginAtOnce() {
        server.addAccount("alice", "secret1");
        launch();
        login("alice", "secret1");
        String first = screen.status();

        openLoginDialog();
        // No autoLogin flag is set here. The saved account logs in at once with no dialog, which
        // makes the second login request.
        assertNull(screen.topDialog());
        assertEquals(2, server.recorded("login").size());
        assertLoggedIn();
        assertFalse(first.equals(screen.status()));

        // The password was changed elsewhere: the refused auto-login opens the login dialog.
        LoginDataConfig.setAccountPwd(screen.activity, ZipString.json2ZipString("stale"));
        openLoginDialog();
        assertEquals(3, server.recorded("login").size());
        List<String> texts = screen.dialogTexts();
        assertTrue(texts.toString(), texts.contains("账号登录") && texts.contains("alice"));
    }

    /** Accounts logged in before are listed under the arrow; picking one fills the form; delete removes it for good. */
    @Test
    public void savedAccountsDropdown() {
        server.addAccount("alice", "pa");
        server.addAccount("bob", "pb");
        launch();
        login("alice", "pa");
        changeAccount();
        screen.type("ylgame_login_home_username", "bob");
        screen.type("tordeno_login_home_pwd", "pb");
        screen.click("tordeno_login_home_loginBtn");

        changeAccount();
        assertEquals("bob", text("ylgame_login_home_username"));
        ListView list = openDropdown();
        // Both accounts that logged in on this phone are listed.
        assertEquals(Arrays.asList("alice", "bob"), rows(list));

        // Picking row 0 fills both the account and password fields from that saved account.
        list.performItemClick(list.getChildAt(0), 0, 0);
        screen.settle();
        assertEquals("alice", text("ylgame_login_home_username"));
        assertEquals("pa", text("tordeno_login_home_pwd"));

        list = openDropdown();
        // Deleting row 1 removes bob. The list then redraws without it, and reopening the dialog
        // below shows the removal lasts.
        list.getChildAt(1).findViewById(id("delete")).performClick();
        screen.settle();
        assertEquals(List.of("alice"), rows(list));

        screen.back();
        changeAccount();
        assertEquals(List.of("alice"), rows(openDropdown()));
    }

    private void changeAccount() {
        pastQuickClickGuard();
        screen.click("changeAccountBtn");
    }

    private int id(String name) {
        // Looks the id up by name in the app's package; the result is 0 when no such id exists.
        return screen.activity.getResources().getIdentifier(name, "id", screen.activity.getPackageName());
    }

    private String text(String idName) {
        return ((TextView) screen.find(idName)).getText().toString();
    }

    /** Taps the arrow beside the account field and returns the list the popup shows. */
    private ListView openDropdown() {
        pastQuickClickGuard();
        screen.click("ylgame_login_home_arrowR1");
        // The dropdown is a popup in a window of its own, so the views of all windows are
        // searched, newest first, for a shown account list.
        ShadowWindowManagerImpl windows = Shadow.extract(screen.activity.getWindowManager());
        List<View> views = windows.getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            ListView list = findAccountList(views.get(i));
            if (list != null && list.isShown()) {
                return list;
            }
        }
        throw new AssertionError("no account dropdown shown");
    }

    private static ListView findAccountList(View view) {
        // A depth-first search for the first ListView backed by an AccountListAdapter; it returns
        // null when the tree holds none.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof AccountListAdapter) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findAccountList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // Reads the account text from each child view, so only rows that are laid out are counted,
        // not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(id("account"))).getText().toString());
        }
        return names;
    }
}
