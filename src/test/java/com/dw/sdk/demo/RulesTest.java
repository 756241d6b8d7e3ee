package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dw.sdk.demo.PlatformTest.Result;
import com.dw.sdk.demo.PlatformTest.ThirdApi;
import com.dw.sdk.demo.PlatformTest.ThirdPlatform;
import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpUtils;
import com.dw.sdk.msdk.TordeNoSDK;
import com.dw.sdk.msdk.api.BaseTordeNoApi;
import com.dw.sdk.msdk.api.gamesdk.GameSDK;
import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.utils.CipherHelper;
import com.dw.sdk.msdk.utils.ConfigUtil;
import com.dw.sdk.msdk.utils.DeviceUtils;
import com.dw.sdk.msdk.utils.ZipString;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

/** The rules the SDK's calls rest on: request sign, cipher, stored encoding, versions, init branches, guards, retry. */
public class RulesTest extends DemoTestBase {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signIsMd5OfSortedNonEmptyPairsThenAppKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SDKDataConfig.putAppKey(context, ZipString.json2ZipString("KEY9"));
        HashMap<String, String> params = new HashMap<>();
        params.put("tm", "1700000000");
        params.put("appid", "1001");
        params.put("ext", "");
        params.put("uinfo", "张三 a+b");
        assertEquals(md5("appid=1001&tm=1700000000&uinfo=张三 a+b&KEY9"), HttpUtils.computeSignature(params, context));
    }

    @Test
    public void cipherAndZipStringRoundTrips() {
        String text = "{\"vname\":\"张三\",\"pwd\":\"p@ss\"}";
        String sealed = CipherHelper.encrypt("k1", text);
        assertNotEquals(text, sealed);
        assertEquals(text, CipherHelper.decrypt("k1", sealed));
        assertNotEquals(text, CipherHelper.decrypt("k2", sealed));
        assertEquals("", CipherHelper.decrypt("k1", CipherHelper.encrypt("k1", "")));
        assertEquals("", CipherHelper.decrypt("k1", ""));
        // the instance forms use the app key stored at init
        Context context = RuntimeEnvironment.getApplication();
        SDKDataConfig.putAppKey(context, ZipString.json2ZipString("k1"));
        assertEquals(text, new ConfigUtil(context).decode(sealed));
        assertEquals(text, new CipherHelper(context).decrypt(new DeviceUtils(context).encrypt(text)));

        String encoded = ZipString.json2ZipString(text);
        assertNotEquals(text, encoded);
        assertEquals(text, ZipString.zipString2Json(encoded));
        assertEquals("", ZipString.json2ZipString(""));
        assertEquals("", ZipString.zipString2Json(""));
    }

    @Test
    public void compareVersionOrdersDottedVersions() {
        assertEquals(1, ConfigUtil.compareVersion("9.9.9", "2.1.2"));
        assertEquals(1, ConfigUtil.compareVersion("1.2.10", "1.2.9"));
        assertEquals(0, ConfigUtil.compareVersion("2.1.2", "2.1.2"));
        assertEquals(-1, ConfigUtil.compareVersion("1.9", "1.10"));
        assertEquals(0, ConfigUtil.compareVersion("1.0", "1"));
        assertEquals(1, ConfigUtil.compareVersion("1.0.1", "1.0"));
        assertEquals(-1, ConfigUtil.compareVersion("2", "2.0.1"));
    }

    /** cdata "1" takes the built-in GameSDK whatever getPlatform gives; no cdata and no info parts ask getPlatform. */
    @Test
    public void initConfigChoosesThePlatformAndToleratesMissingParts() {
        server.cdataFlag = null;
        server.update = server.exit = server.active = server.bindMobile = null;
        server.certificate = server.floatView = server.autoLogin = server.kfInfo = null;
        screen = new DemoScreen(Robolectric.buildActivity(Activity.class).setup().get());
        ThirdApi api = new ThirdApi();
        api.initOn(screen);
        assertTrue(BaseTordeNoApi.sdkapi instanceof ThirdPlatform);
        assertEquals("", GameConfig.exitImg);

        server.cdataFlag = "1";
        api.initOn(screen);
        assertTrue(String.valueOf(BaseTordeNoApi.sdkapi), BaseTordeNoApi.sdkapi instanceof GameSDK);
    }

    @Test
    public void loginWithin500msOfTheLastIsDropped() {
        launch();
        pastQuickClickGuard();
        int shown = ShadowDialog.getShownDialogs().size();
        TordeNoSDK.getInstance().login(screen.activity, new Result());
        TordeNoSDK.getInstance().login(screen.activity, new Result());
        screen.settle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        screen.back();
        pastQuickClickGuard();
        TordeNoSDK.getInstance().login(screen.activity, new Result());
        screen.settle();
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertTrue(screen.topDialog().isShowing());
    }

    @Test
    public void refusedDeviceReportIsRetried() {
        server.devInitFailures = 1;
        launch();
        assertEquals(2, server.recorded("dev_init").size());
    }

    @Test
    public void deviceReportGivesUpAfterThreeRetries() {
        server.devInitFailures = 5;
        launch();
        assertEquals(4, server.recorded("dev_init").size());
        assertEquals(1, server.devInitFailures);
    }
}
