package com.dw.sdk.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dw.sdk.msdk.moduel.views.DownloadDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The update offered at init, its download with pause and go on, and the installer. */
public class UpdateTest extends DemoTestBase {

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void offerUpdate(String flag, String version) throws Exception {
        server.update.put("flag", flag).put("apk_ver", version);
        launch();
    }

    private String toggleText() {
        return ((TextView) screen.find("stop_start_btn")).getText().toString();
    }

    private final CountDownLatch halfSent = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);

    /**
     * Passes the stand-in's apk on, but holds its first whole-file answer after half the bytes
     * until released, so that a pause lands in the middle of the download.
     */
    private HttpServer gate() throws IOException {
        HttpServer gate = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gate.createContext("/", ex -> {
            HttpURLConnection up = (HttpURLConnection) new URL(server.baseUrl() + "/files/update.apk").openConnection();
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null) {
                up.setRequestProperty("Range", range);
            }
            byte[] body = up.getInputStream().readAllBytes();
            ex.sendResponseHeaders(up.getResponseCode(), body.length);
            int half = range == null ? body.length / 2 : 0;
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body, 0, half);
                out.flush();
                if (half > 0) {
                    halfSent.countDown();
                    release.await(10, TimeUnit.SECONDS);
                }
                out.write(body, half, body.length - half);
            } catch (IOException | InterruptedException e) {
                // the paused download hung up
            }
            ex.close();
        });
        gate.start();
        return gate;
    }

    @Test
    public void updateDownloadsWithPauseAndGoOnThenOpensTheInstaller() throws Exception {
        HttpServer gate = gate();
        try {
            server.update.put("apk_url", "http://127.0.0.1:" + gate.getAddress().getPort() + "/update.apk");
            offerUpdate("1", "9.9.9");
            assertEquals("初始化成功", screen.status());
            assertTrue(screen.topDialog() instanceof DownloadDialog);
            assertTrue(screen.dialogTexts().contains("发现新版本，更新内容：修复已知问题"));
            File apk = new File(screen.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_9.9.9.apk");

            screen.find("stop_start_btn").performClick();
            assertTrue(halfSent.await(10, TimeUnit.SECONDS));
            TextView size = (TextView) screen.find("update_size");
            for (int i = 0; i < 1000 && size.getText().length() == 0; i++) {
                Thread.sleep(10); // polls until the first bytes show as progress
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(size.getText().toString().endsWith(" / 0.20MB"));
            screen.find("stop_start_btn").performClick(); // pause half way
            release.countDown();
            screen.settle();
            assertEquals("开始下载", toggleText());
            assertTrue(apk.length() < server.apkBytes().length);
            assertEquals(null, nextStarted());

            screen.click("stop_start_btn"); // go on
            assertArrayEquals(server.apkBytes(), Files.readAllBytes(apk.toPath()));
            assertEquals("立即安装", toggleText());
            Intent installer = nextStarted();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals(apk.getName(), installer.getData().getLastPathSegment());

            screen.click("hide_btn");
            assertEquals(null, screen.topDialog());
        } finally {
            release.countDown();
            gate.stop(0);
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        offerUpdate("2", "9.9.9");
        assertFalse(screen.find("hide_btn").isShown());
        screen.back();
        assertTrue(screen.topDialog() instanceof DownloadDialog);
    }

    @Test
    public void forcedUpdateIsOnlyOfferedForANewerVersion() throws Exception {
        offerUpdate("2", "1.0");
        assertEquals("初始化成功", screen.status());
        assertEquals(null, screen.topDialog());
    }

    @Test
    public void failedDownloadIsToldAndOffersToStartAgain() throws Exception {
        server.update.put("apk_url", server.baseUrl() + "/files/missing.apk");
        offerUpdate("1", "9.9.9");
        screen.click("stop_start_btn");
        assertTrue(screen.toasts.toString(), screen.toasts.contains("下载失败(404)"));
        assertEquals("开始下载", toggleText());
        assertEquals(null, nextStarted());
    }
}
