package com.dw.sdk.msdk.utils.app;

import android.content.Context;

import com.dw.sdk.msdk.utils.SharedPrefsHelper;

import java.security.SecureRandom;

/**
 * 本地生成的设备标识（不读取硬件标识）：首次使用时生成并保存在 "tordeno_prefs"，之后保持不变。
 */
public class LocalIdStore {
    private static final String FILE = "tordeno_prefs";
    private static final SecureRandom random = new SecureRandom();

    private final Context context;

    public LocalIdStore(Context context) {
        this.context = context;
    }

    /** 本地 MAC 形式的标识（本地管理地址，02 开头） */
    public String getMac() {
        String mac = SharedPrefsHelper.getStringData(FILE, context, "local_mac", "");
        if (mac.isEmpty()) {
            StringBuilder sb = new StringBuilder("02");
            for (int i = 0; i < 5; i++) {
                sb.append(String.format(":%02x", random.nextInt(256)));
            }
            mac = sb.toString();
            SharedPrefsHelper.putStringData(FILE, context, "local_mac", mac);
        }
        return mac;
    }

    /** 本地 15 位数字标识（IMEI 形式） */
    public String getImei() {
        String imei = SharedPrefsHelper.getStringData(FILE, context, "local_imei", "");
        if (imei.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 15; i++) {
                sb.append(random.nextInt(10));
            }
            imei = sb.toString();
            SharedPrefsHelper.putStringData(FILE, context, "local_imei", imei);
        }
        return imei;
    }
}
