/*
 * Static queries about this app, the device and the network, plus actions that launch another app
 * or copy text. Most read from PackageManager, ConnectivityManager or Build and turn lookup
 * failures into "" or 0, so callers need no null checks. getAppIdHash also reads SDKDataConfig
 * and, through DeviceUtils, may create and store the device id on first use.
 */
package com.dw.sdk.msdk.utils.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.utils.DeviceUtils;
import com.dw.sdk.msdk.utils.ToastUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用与设备信息。返回字符串的方法在取不到值时返回 ""，不返回 null。
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns the legacy int versionCode, and 0 when the package lookup fails.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 当前网络类型：wifi、mobile 或其他网络的类型名，无网络时为 "" */
    public static String getNetworkType(Context context) {
        // No active network and a network that is not connected both give "". Another connected
        // type, such as ethernet, returns the type name NetworkInfo reports.
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return nonNull(info.getTypeName());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        // getSystemService may return null, and then both network methods report no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getBrand() {
        return nonNull(Build.BRAND);
    }

    public static String getModel() {
        return nonNull(Build.MODEL);
    }

    public static String getOsVersion() {
        return nonNull(Build.VERSION.RELEASE);
    }

    /** 系统 API 级别 */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** 本应用在本设备上的标识：appid 与设备 id 的 MD5 */
    public static String getAppIdHash(Context context) {
        // The two values are joined with no separator. The DeviceUtils call creates and saves a
        // device id if none exists yet, so this method can write to storage.
        String source = SDKDataConfig.getAppID(context) + new DeviceUtils(context).getDeviceId();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF maps a negative byte to 0–255, so byte -1 becomes "ff". The
                // result is 32 lowercase hex characters.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Falls back to "" like the other string methods.
            return "";
        }
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and both readers then
            // treat the key as absent.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** manifest 中 meta-data 的值（数字按文本返回），没有时为 "" */
    public static String getMetaDataString(Context context, String key) {
        Bundle data = metaData(context);
        // Bundle.get keeps the stored type, so an integer value 5 comes back as "5" and a boolean
        // as "true".
        Object value = data == null ? null : data.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** manifest 中 meta-data 的整数值，没有时为 0 */
    public static int getMetaDataInt(Context context, String key) {
        Bundle data = metaData(context);
        // getInt returns 0 both for a missing key and for a value stored as another type, such as
        // text.
        return data == null ? 0 : data.getInt(key);
    }

    /** 中国大陆手机号码 */
    public static boolean isMobilePhone(String phone) {
        // Accepts eleven digits, starting with 1 and then a digit from 3 to 9. "13812345678"
        // passes; "12812345678" and any 10-digit number fail.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only the lookup matters here. NameNotFoundException means the package is not
            // installed or is not visible to this app.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        // Null when the package is missing or has no launcher activity, and then nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // This flag is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** 复制文字到剪贴板并提示 */
    public static void copyToClipboard(Context context, String text, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast shows the caller's message after the clip has been set.
        ToastUtils.showToast(context, toast);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
