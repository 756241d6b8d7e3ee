/*
 * Makes random MAC- and IMEI-shaped ids from a shared SecureRandom. Every call returns a new
 * value, so callers must keep the first.
 */
package com.dw.sdk.msdk.utils.app;

import android.content.Context;

import java.security.SecureRandom;

/**
 * 本地生成的设备标识（不读取硬件标识）；调用方保存生成的值。
 */
public class LocalIdStore {
    private static final SecureRandom random = new SecureRandom();

    public LocalIdStore(Context context) {
    }

    /** 本地 MAC 形式的标识（本地管理地址，02 开头） */
    public String getMac() {
        // Five random octets follow the "02", e.g. "02:1a:ff:00:7c:3e".
        StringBuilder sb = new StringBuilder("02");
        for (int i = 0; i < 5; i++) {
            sb.append(String.format(":%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    /** 本地 15 位数字标识（IMEI 形式） */
    public String getImei() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            // The digits are independent, so the value may start with 0.
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
