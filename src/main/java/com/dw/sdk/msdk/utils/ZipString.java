/*
 * Base64 round trip for stored text: json2ZipString encodes the UTF-8 bytes and zipString2Json
 * decodes them back.
 */
package com.dw.sdk.msdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地保存数据的编码：文本的 UTF-8 字节以 Base64 保存，以及反向解码。"" 两个方向都保持 ""。
 */
public class ZipString {

    public static String json2ZipString(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // NO_WRAP keeps the result on one line; for example, "ab" becomes "YWI=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String zipString2Json(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
