package com.dw.sdk.msdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 本地保存数据的编码：文本压缩为 zip 的一个条目后 Base64，以及反向解码。"" 两个方向都保持 ""。
 */
public class ZipString {

    public static String json2ZipString(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("0"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String zipString2Json(String zipped) {
        if (zipped == null || zipped.isEmpty()) {
            return "";
        }
        try {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(zipped)));
            if (zip.getNextEntry() == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = zip.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            zip.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
