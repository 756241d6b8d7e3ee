/*
 * The static encrypt and decrypt are inverses for the same key string: text goes UTF-8, then AES,
 * then Base64, and back the same way. encrypt turns cipher errors into an unchecked
 * IllegalStateException, while decrypt reports every failure as an empty string, so callers must
 * read "" as not decrypted.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 协议加解密：AES/ECB/PKCS5Padding，AES 密钥为密钥串 UTF-8 字节的 MD5 摘要（16 字节），
 * 密文以 Base64 文本传输。实例方法使用应用签名密钥（DeviceUtils.getSignKey）。
 */
public class CipherHelper {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private final Context context;

    public CipherHelper(Context context) {
        this.context = context;
    }

    public String decrypt(String data) {
        // Gets the signing key on every call; results follow the rules of the static decrypt.
        return decrypt(DeviceUtils.getSignKey(context), data);
    }

    public static String encrypt(String key, String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line with no newline, matching the NO_WRAP decode in
            // decrypt.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wrapped so callers need not catch checked exceptions; a null plain or key fails
            // earlier with a NullPointerException.
            throw new IllegalStateException(e);
        }
    }

    /** 空输入或无法解密的输入返回 "" */
    public static String decrypt(String key, String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static SecretKeySpec aesKey(String key) throws GeneralSecurityException {
        // MD5 always yields 16 bytes, so a key string of any length maps to a 128-bit AES key.
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
