/*
 * The contract a platform SDK implementation fulfils. Login, account switch, exit and payment
 * report results through YQResultListener callbacks, and role events pass string maps. The
 * remaining methods are named after Activity lifecycle callbacks and take the same arguments.
 */
package com.dw.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;

import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.pay.MPayInfo;

import java.util.HashMap;

public interface TordeNoSDKInterface {

    void setBackToLoginListener(YQResultListener listener);

    void setContext(Context context);

    void setSwitchAccountListener(YQResultListener listener);

    void enterGameInfo(HashMap<String, String> infomap);

    void createRoleInfo(HashMap<String, String> infomap);

	void fixRoleNameInfo(HashMap<String, String> infomap);

    void upgradeRoleInfo(HashMap<String, String> infomap);

    /**
     * Used by ExitTask, which wraps the caller's listener in an ExitCallback before calling this.
     */
    void exit(Context mContext, YQResultListener listener);

    void changeAccount(Context mContext, YQResultListener listener);

    public void showYLWebDialog(String url);

    public void showYLPersonalDialog(Context mContext);

    /**
     * Used by LoginTask with a LoginCallback wrapper; callers see the result only through the
     * listener.
     */
    void login(Context mContext, YQResultListener listener);

    /**
     * PayTask passes the caller's listener here directly, without a wrapper.
     */
    void pay(Context mContext, MPayInfo minfo, YQResultListener listener);

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onRestart();

    void onStop();

    void onNewIntent(Intent intent);

    /**
     * Takes the same three values as the Activity onActivityResult callback.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
