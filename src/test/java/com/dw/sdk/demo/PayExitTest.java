/*
 * Robolectric tests that drive the demo activity through the screen helper and check the results
 * against the test server's recorded requests, the demo's status text, toasts, the top dialog and
 * the floating ball's shown flag. Each test starts from launch or launchAndLogin, then clicks
 * views by id name, types into fields and calls pay-page callbacks with screen.js.
 * pastQuickClickGuard comes before each repeated click on a demo button. settle follows SDK calls
 * made directly and key events sent straight to a dialog, before anything is asserted.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.msdk.TordeNoSDK;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.pay.MPayInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Change account, pay and exit. */
public class PayExitTest extends DemoTestBase {

    // The change-account button opens the login dialog (the ball hides); back cancels it and
    // brings the ball back; logging in there reports the switch.
    @Test
    public void changeAccountLogsInAnother() {
        // The second account must exist on the server before the switch can log into it.
        server.addAccount("player2", "secret2");
        launchAndLogin();
        assertTrue(FloatBallManager.getInstance().shown);
        pastQuickClickGuard();
        screen.click("changeAccountBtn");
        assertFalse(FloatBallManager.getInstance().shown);
        // Back on the login dialog cancels the switch: the status gets the cancel reason and the
        // ball is shown again.
        screen.back();
        assertEquals("切换账号失败 ： 取消登陆", screen.status());
        assertTrue(FloatBallManager.getInstance().shown);

        pastQuickClickGuard();
        screen.click("changeAccountBtn");
        screen.type("ylgame_login_home_username", "player2");
        screen.type("tordeno_login_home_pwd", "secret2");
        screen.click("tordeno_login_home_loginBtn");
        // The status is passed as the assertion message, so a failure prints what the demo
        // actually showed.
        assertTrue(screen.status(), screen.status().startsWith("主动切换账号成功"));
        assertTrue(screen.status(), screen.status().contains("appid:1001"));
        // Two login requests: the one from launchAndLogin and the switch. The canceled attempt
        // sent none.
        assertEquals(2, server.recorded("login").size());
        assertNull(screen.topDialog());
    }

    // Pay -> order -> the pay page of that order; paySuccess / payFail / payClose end it.
    @Test
    public void payThroughThePayPage() throws Exception {
        launchAndLogin();
        // Pairs of page callback and expected status. i steps by 2, so round i/2 reads order 0, 1
        // and 2 in turn. payClose ends with the same status as payFail.
        String[] results = {"paySuccess", "支付成功", "payFail", "支付失败", "payClose", "支付失败"};
        for (int i = 0; i < results.length; i += 2) {
            ((TextView) screen.find("demo_toast")).setText("");
            pastQuickClickGuard();
            screen.click("payBtn");
            Map<String, String> order = server.recorded("order_center").get(i / 2);
            assertEquals("0.01", order.get("order_amt"));
            // The first dialog text is the web page URL after a "[web] " prefix. It must target
            // pay_center and carry a token and an order number starting with M.
            String page = screen.dialogTexts().get(0);
            assertTrue(page, page.startsWith("[web] " + server.url("pay_center") + "?"));
            assertTrue(page, page.contains("token="));
            assertTrue(page, page.contains("m_order_no=M"));
            screen.js(results[i]);
            assertEquals(results[i + 1], screen.status());
            // Each result closes the pay page, so the next round starts with no dialog.
            assertNull(screen.topDialog());
        }

        // goods whose name holds characters that a query reserves reach the pay page as they are
        MPayInfo info = new MPayInfo();
        info.setDmoney(6F);
        info.setDoid("oid-goods");
        info.setDrid("1231");
        info.setDrname("role");
        info.setDsname("s1");
        info.setDgoodsName("60 金币 & 礼包=1+1");
        info.setDext("");
        pastQuickClickGuard();
        // Calling pay directly lets the goods name be chosen. No screen click runs here, so settle
        // is called explicitly before reading the page.
        TordeNoSDK.getInstance().pay(screen.activity, info, new PlatformTest.Result());
        screen.settle();
        // getQueryParameter decodes the value. If the name had not been encoded, & would split it
        // into another parameter and + would come back as a space.
        Uri page = Uri.parse(screen.dialogTexts().get(0).substring("[web] ".length()));
        assertEquals("60 金币 & 礼包=1+1", page.getQueryParameter("cp_goods"));
        assertTrue(page.toString(), page.getQueryParameter("m_order_no").startsWith("M"));
    }

    // The back key on the pay page asks first: cancel stays on the page, confirm ends the pay as failed.
    @Test
    public void backOnThePayPageAsksFirst() {
        launchAndLogin();
        pastQuickClickGuard();
        screen.click("payBtn");
        Dialog pay = screen.topDialog();
        // The back key goes straight to the pay dialog; the following settle lets the confirm
        // dialog appear.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.settle();
        assertEquals(List.of("您确定要退出支付吗？", "取消", "确定"), screen.dialogTexts());
        ((AlertDialog) screen.topDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.settle();
        assertTrue(pay.isShowing());
        assertTrue(screen.status(), screen.status().startsWith("登陆成功"));

        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.settle();
        ((AlertDialog) screen.topDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.settle();
        assertFalse(pay.isShowing());
        assertEquals("支付失败", screen.status());
    }

    // Not logged in -> a toast and no order; a session the server no longer knows -> its message, "支付失败".
    @Test
    public void payNeedsAValidLogin() {
        launch();
        screen.click("payBtn");
        assertTrue(screen.toasts.toString(), screen.toasts.contains("请登录之后再发起支付"));
        assertTrue(server.recorded("order_center").isEmpty());
        assertNull(screen.topDialog());

        server.addAccount("player1", "secret1");
        login("player1", "secret1");
        // Replacing the stored token with one the server does not know makes the order request
        // fail with the server's message.
        LoginDataConfig.setLoginToken(screen.activity, "expired");
        pastQuickClickGuard();
        screen.click("payBtn");
        assertEquals("支付失败", screen.status());
        assertTrue(screen.toasts.toString(), screen.toasts.contains("登录已失效，请重新登录"));
        assertNull(screen.topDialog());

        // the order request itself fails (HTTP 404): the pay is told it failed
        ((TextView) screen.find("demo_toast")).setText("");
        // The order URL is pointed at a path that answers 404.
        ApiUrls.orderCenterUrl = server.baseUrl() + "/api/pay/none";
        pastQuickClickGuard();
        screen.click("payBtn");
        assertEquals("支付失败", screen.status());
    }

    // The exit button and the back key open the exit dialog with the server's image; continue closes it.
    @Test
    public void exitDialogShowsTheImageAndContinues() {
        launchAndLogin();
        screen.click("showExit");
        assertEquals(List.of("退出游戏", "继续游戏"), screen.dialogTexts());
        ImageView image = (ImageView) screen.find("tordeno_img_exit_res");
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        image.performClick(); // the image opens the exit link
        // The click on the image started a VIEW intent for the server's exit link.
        Intent link = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "/web/exit", link.getDataString());
        // This button continues the game: it closes the dialog.
        screen.click("tordeno_btn_enter_bbs");
        assertNull(screen.topDialog());

        // Back on the activity opens the same exit dialog.
        screen.back();
        assertEquals(List.of("退出游戏", "继续游戏"), screen.dialogTexts());
        screen.click("tordeno_btn_enter_bbs");
        assertNull(screen.topDialog());
    }

    // Back closes the exit dialog unreported; its exit button reports success and ends the session (no pay after it).
    @Test
    public void exitReportsSuccess() {
        launchAndLogin();
        // The listener appends every call in order, so the test can prove that back reported
        // nothing and the exit button reported exactly once.
        List<String> reports = new ArrayList<>();
        YQResultListener listener = new YQResultListener() {
            @Override
            public void onSuccess(Bundle data) {
                reports.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                reports.add("fail " + msg);
            }
        };
        TordeNoSDK.getInstance().exit(screen.activity, listener);
        screen.settle();
        screen.back(); // back closes the exit dialog without reporting
        assertNull(screen.topDialog());
        assertTrue(reports.isEmpty());

        TordeNoSDK.getInstance().exit(screen.activity, listener);
        screen.settle();
        Dialog exit = screen.topDialog();
        // The exit button reports one success and closes the dialog.
        screen.click("tordeno_btn_exit_game");
        assertEquals(List.of("success"), reports);
        assertFalse(exit.isShowing());

        pastQuickClickGuard();
        // Paying after exit asks for a login again, which shows that the session ended.
        screen.click("payBtn");
        assertTrue(screen.toasts.toString(), screen.toasts.contains("请登录之后再发起支付"));
    }
}
