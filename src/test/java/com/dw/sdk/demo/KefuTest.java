/*
 * Checks the customer service contacts on the login page and in the floating window. Taps start
 * intents that Robolectric's shadow application records, and nextStarted reads them back one at a
 * time. The phone entry starts a dial intent, or a call intent once CALL_PHONE is granted. The QQ
 * entry needs the QQ package in the shadow package manager; without it the entry toasts and starts
 * nothing.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Customer service on the login page (KefuView) and in the floating window (ServiceView). */
public class KefuTest extends DemoTestBase {

    private static Intent nextStarted() {
        // Takes the oldest recorded intent off the shadow's queue, so each check consumes exactly
        // one start; null means nothing was started.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void installQq() {
        // A package with only its name set, which is enough for the SDK to find QQ installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    private static void assertStarted(String action, String uri) {
        Intent intent = nextStarted();
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void loginPageServiceCallsAndChatsWithTheServerContacts() throws Exception {
        launch();
        screen.click("loginBtn");
        screen.click("ylgame_login_home_kefu");
        assertTrue(screen.dialogTexts().containsAll(java.util.List.of("客服中心", "客服电话", "客服QQ")));

        screen.click("tordeno_kefu_phone"); // without the call permission: the dialer
        assertStarted(Intent.ACTION_DIAL, "tel:4008008000");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.click("tordeno_kefu_phone");
        assertStarted(Intent.ACTION_CALL, "tel:4008008000");

        screen.click("tordeno_kefu_serviceQQ");
        assertTrue(screen.toasts.contains("请安装QQ客户端"));
        // With QQ missing, no intent is started.
        assertEquals(null, nextStarted());

        installQq();
        screen.click("tordeno_kefu_serviceQQ");
        assertStarted(Intent.ACTION_VIEW, "mqqwpa://im/chat?chat_type=wpa&uin=800800800&version=1");
    }

    @Test
    public void loginPageHidesTheServicePhoneTheServerLeavesEmpty() throws Exception {
        // An empty mobile hides the phone row while the qq value keeps the QQ row.
        server.kfInfo = new JSONObject().put("desc", "").put("qq", "800800800").put("mobile", "");
        launch();
        screen.click("loginBtn");
        screen.click("ylgame_login_home_kefu");
        assertFalse(screen.dialogTexts().contains("客服电话"));
        assertTrue(screen.dialogTexts().contains("客服QQ"));
    }

    @Test
    public void floatingServiceTabUsesTheServiceContactsNotThePlayers() throws Exception {
        server.addAccount("player1", "pw123456");
        launch();
        login("player1", "pw123456");
        screen.tapBall();
        screen.waitSeconds(0.2);
        // the player binds a QQ of their own first
        screen.click("tordeno_float_qq_bind_bt");
        screen.type("tordeno_float_bindqq_et", "12345678");
        screen.click("tordeno_float_bindqq_bt");
        screen.click("tordeno_float_service_bt");

        // The number dialled and the QQ chat opened come from the stub's service contacts, not
        // from the QQ the player bound above.
        screen.click("tordeno_float_kefu_phone");
        assertStarted(Intent.ACTION_DIAL, "tel:4008008000");

        installQq();
        screen.click("tordeno_float_kefu_serviceQQ");
        assertStarted(Intent.ACTION_VIEW, "mqqwpa://im/chat?chat_type=wpa&uin=800800800&version=1");
    }
}
