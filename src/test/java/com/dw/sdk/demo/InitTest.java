package com.dw.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        server.initErrorCode = 500;
        server.initErrorMsg = "维护中";
        launch();
        assertTrue(screen.status(), screen.status().startsWith("初始化失败："));
    }
}
