/*
 * Keeps a persistent device id, derives the signing key from the stored appkey and encrypts
 * request text with that key through CipherHelper.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;

import com.dw.sdk.msdk.model.init.SDKDataConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * 设备标识、签名密钥与请求数据加密。
 */
public class DeviceUtils {
    private final Context context;

    public DeviceUtils(Context context) {
        this.context = context;
    }

    /** 设备 id：首次使用时生成并保存 */
    public String getDeviceId() {
        String devId = SDKDataConfig.getDeviceID(context);
        // Empty means no id has been stored yet. The new random UUID is saved, so later calls
        // return the same id.
        if (devId.isEmpty()) {
            devId = UUID.randomUUID().toString();
            SDKDataConfig.putDeviceID(context, devId);
        }
        return devId;
    }

    /** 签名与加密所用的密钥：初始化时保存的 appkey */
    public static String getSignKey(Context context) {
        // The stored appkey goes through ZipString.zipString2Json. An empty or invalid stored
        // value yields "" as the key.
        return ZipString.zipString2Json(SDKDataConfig.getAppKey(context));
    }

    /** 角色信息转为 JSON 文本 */
    public static String encodeRoleInfo(HashMap<String, String> roleInfo) {
        return new JSONObject(roleInfo).toString();
    }

    /**
     * The key is read from storage on every call, so a key saved after construction is used.
     */
    public String encrypt(String plain) {
        return CipherHelper.encrypt(getSignKey(context), plain);
    }
}
