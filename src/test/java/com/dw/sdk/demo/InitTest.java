/*
 * Checks the SDK's init request on launch: it succeeds against the stub and fails when the stub
 * answers with an error or with data that can't be read.
 */
package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.msdk.moduel.init.InitResponseHandler;

import org.junit.Test;

public class InitTest extends DemoTestBase {
    @Test
    public void launchInitsTheSdkAgainstTheServer() {
        launch();
        assertEquals("初始化成功", screen.status());
        assertEquals(1, server.recorded("init").size());
    }

    @Test
    public void serverErrorFailsInit() {
        // The stub answers init with this code and message, and the status shows the failure
        // prefix.
        server.initErrorCode = 500;
        server.initErrorMsg = "维护中";
        launch();
        assertTrue(screen.status(), screen.status().startsWith("初始化失败："));

        // an answer of 200 whose data can't be read fails init too
        PlatformTest.Result init = new PlatformTest.Result();
        // Calls the handler directly with a 200 answer whose body can't be read, and reads the
        // failure code and message that the Result records in fail.
        InitResponseHandler.handleResponse(screen.activity, new HttpResponse(200, "初始化成功", "unreadable"), init);
        assertEquals("203 初始化异常", init.fail);
    }
}
