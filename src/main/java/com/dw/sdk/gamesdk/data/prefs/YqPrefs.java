package com.dw.sdk.gamesdk.data.prefs;

import android.content.Context;

import com.dw.sdk.msdk.utils.SharedPrefsHelper;

/**
 * Boolean flags kept in the "tordeno_prefs" preference file.
 */
public class YqPrefs extends SharedPrefsHelper {

    /**
     * 保存绑定帐号的勾选状态
     *
     * @param context 上下文
     * @param ischeck 是否选中
     */
    public static void setBindChecked(Context context, boolean ischeck) {
        putBooleanData("tordeno_prefs", context, "game_bind_checked", ischeck);
    }

    /**
     * 获取绑定帐号的勾选状态
     *
     * @param context 上下文
     */
    public static boolean isBindChecked(Context context) {
        // Returns false until setBindChecked has been called once.
        return getBooleanData("tordeno_prefs", context, "game_bind_checked", false);
    }
}
