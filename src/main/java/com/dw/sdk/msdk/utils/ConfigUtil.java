/*
 * Reads UTF-8 property files from the app's assets, compares dotted version strings and passes
 * server config text to CipherHelper for decoding. The instance only holds the Context that decode
 * needs, and the other two methods are static and stand alone.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 配置读取、版本比较与配置数据解码。
 */
public class ConfigUtil {
    private final Context context;

    public ConfigUtil(Context context) {
        this.context = context;
    }

    /** 解码服务器下发的加密配置 */
    public String decode(String data) {
        return new CipherHelper(context).decrypt(data);
    }

    /** 读取 assets 中的属性文件，不存在时返回 null */
    public static Properties readProperties(Context context, String assetName) {
        // try-with-resources closes the asset stream on both paths. A missing asset and a read
        // error both give null, so callers must check.
        try (InputStream in = context.getAssets().open(assetName)) {
            Properties props = new Properties();
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return props;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 比较点分版本号：a 新于 b 返回 1，相同返回 0，旧于 b 返回 -1。缺少的部分按 0 计。
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Walks the longer of the two part lists. For example, "1.2" vs "1.2.1" reaches step 2,
        // compares 0 with 1 and returns -1.
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int va = i < pa.length ? part(pa[i]) : 0;
            int vb = i < pb.length ? part(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Spaces are trimmed first, and a non-numeric part counts as 0, so "1.a" equals "1.0".
     */
    private static int part(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
