/*
 * Turns a login HTTP response into session state. The body's encrypted uinfo is decrypted and
 * parsed; token, uid, name, encrypted uinfo and user type go to LoginDataConfig, while binding
 * flags, nickname and login state go into static GameConfig fields that later code reads. It then
 * shows any real-name or notice dialogs, reports the token and channel and app ids to the result
 * listener, and shows the float ball again. Finally it saves the account's credentials, and for
 * user type 3 it renders them once to an image.
 */
package com.dw.sdk.msdk.moduel.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.moduel.common.dialog.LoginDialog;
import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.analytics.TouTiaoTracker;
import com.dw.sdk.msdk.TordeNoSDK;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.moduel.DialogHelper;
import com.dw.sdk.msdk.moduel.init.GetGameConfig;
import com.dw.sdk.msdk.utils.AccountStore;
import com.dw.sdk.msdk.utils.CryptoHelper;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.ZipString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [登录结果处理]
 */
public class LoginResultHandler {
    public static void handleLoginResponse(Context context, HttpResponse response,
                UserInfoBean tempLoginUser, final YQResultListener yqResultListener) {

        // Only code 200 is parsed; any other code shows the server message as a toast and reports
        // failure code 203 with that message.
        if (response.getCode() == 200) {

            try {
                JSONObject mainJo = new JSONObject(response.getBody());

                // The uinfo value is stored encrypted as received, while its decrypted JSON is
                // used only to pull out the individual fields below.
                String uinfo = mainJo.getString("uinfo");
                CryptoHelper crypto = new CryptoHelper(context);
                String decryptUinfo = crypto.decrypt(uinfo);
                LogUtil.w("login uinfo received");
                JSONObject uinfoJo = new JSONObject(decryptUinfo);
                // If any of these six keys is missing, getString throws. Nothing below then runs,
                // and the catch reports failure 203.
                String uid = uinfoJo.getString("uid");
                String uname = uinfoJo.getString("uname");
                String vname = uinfoJo.getString("vname");
                String utype = uinfoJo.getString("utype");
                String bind_info = uinfoJo.getString("bind_info");
                String nick_name = uinfoJo.getString("nick_name");
                LoginDataConfig.setLoginToken(context, mainJo.getString("token"));
                LoginDataConfig.setLoginUid(context, uid);
                LoginDataConfig.setLoginUname(context, uname);
                LoginDataConfig.setLoginUinfo(context, mainJo.getString("uinfo"));
                LoginDataConfig.setLoginUtype(context, utype);
                GameConfig.nickname = nick_name;

                // An empty bind_info string means nothing is bound, so all three values are reset.
                // Otherwise each of mobile, idcard and qq counts only when it is present and not
                // JSON null. For example, {"mobile":"x","idcard":null} gives mobileBound true,
                // idCardBound false and qq "".
                if(!bind_info.equals("")) {

                    JSONObject bind_infoObject = uinfoJo.getJSONObject("bind_info");
                    if(!bind_infoObject.isNull("mobile")) {
                        GameConfig.mobileBound = true;
                    }else {
                        GameConfig.mobileBound = false;
                    }

                    if(!bind_infoObject.isNull("idcard")) {
                        GameConfig.idCardBound = true;
                    }else {
                        GameConfig.idCardBound = false;
                    }

                    if(!bind_infoObject.isNull("qq")) {
                        GameConfig.qq = bind_infoObject.getString("qq");
                    }else {
                        GameConfig.qq = "";
                    }
                }else {
                    GameConfig.mobileBound = false;
                    GameConfig.idCardBound = false;
                    GameConfig.qq = "";
                }

                LogUtil.w("isShowCertView === "+!GameConfig.certType.equals("0"));
                // The real-name dialog appears only when no id card is bound and certType is not
                // "0". A certType of "2" makes it non-cancelable. The dialog is shown before its
                // personal view is selected.
                if (!GameConfig.idCardBound&&!GameConfig.certType.equals("0")){
                    //  显示实名认证
                    LoginDialog loginDialog = new LoginDialog(context);
                    if (GameConfig.certType.equals("2")){
                        loginDialog.setCancelable(false);
                    }
                    loginDialog.show();
                    loginDialog.showPersonalView();
                }

                // popupType "1" shows a dismissable notice and "2" shows a forced one. Any other
                // type, or an empty message, shows nothing.
                if (GameConfig.popupType.equals("1")&&!GameConfig.popupMessage.equals(""))
                    DialogHelper.showMessageDialog(context, GameConfig.popupMessage, false);
                else if (GameConfig.popupType.equals("2")&&!GameConfig.popupMessage.equals(""))
                    DialogHelper.showMessageDialog(context, GameConfig.popupMessage, true);


                // The success bundle carries the login token plus the channel and app ids from the
                // SDK's game config. loggedIn is set only when a listener was supplied.
                if (yqResultListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_token", mainJo.getString("token"));
                    GetGameConfig gameConfig = TordeNoSDK.getInstance().getGameConfig();
                    bundle.putString("cchid", gameConfig.getCchid());
                    bundle.putString("appid", gameConfig.getAppid());
                    yqResultListener.onSuccess(bundle);
                    GameConfig.loggedIn = true;
                }
                // The shared instance is cleared before getInstance is called, so the ball is
                // obtained again and shown for this context after every login.
                FloatBallManager.instance = null;
                FloatBallManager.getInstance().show(context);

                // When a login user was passed in, its password is kept and it takes the server's
                // vname and uname. Otherwise credentials are saved only when uinfo carries a pwd.
                // In both cases the stored password goes through ZipString.json2ZipString first.
                if (tempLoginUser != null) {
                    tempLoginUser.setVname(vname);
                    tempLoginUser.setUname(uname);

                    LoginDataConfig.setAccountUname(context, vname);
                    LoginDataConfig.setAccountPwd(context, ZipString.json2ZipString(tempLoginUser.getPwd()));
                    new AccountStore(context).save(context, tempLoginUser);
                } else {
                    if (!uinfoJo.isNull("pwd")) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setVname(vname);
                        userInfoBean.setUname(uname);
                        userInfoBean.setPwd(uinfoJo.getString("pwd"));
                        LoginDataConfig.setAccountUname(context, vname);
                        LoginDataConfig.setAccountPwd(context, ZipString.json2ZipString(userInfoBean.getPwd()));
                        new AccountStore(context).save(context, userInfoBean);
                    }
                }

                // For user type "3", the credentials image is drawn and saved only the first time;
                // the flag set afterwards stops it from being drawn again.
                if (utype.equals("3")&&!LoginDataConfig.getIsImgSave(context)){
                    String pwd = uinfoJo.getString("pwd");
                    saveLoginImage(context,vname,pwd);
                    LoginDataConfig.setIsImgSave(context,true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                yqResultListener.onFail(203, "登录异常");
            }

        } else {
            ToastUtils.showToast(context, response.getMessage());
            yqResultListener.onFail(203, response.getMessage());
        }
    }

    /**
     * Fills an inflated layout with the account name and password, renders it off-screen into a
     * drawing-cache bitmap, passes that bitmap to CryptoHelper.saveBitmap, and then reports a
     * registration event to the tracker.
     */
    private static void saveLoginImage(Context context,String uname,String pwd){
        View view = View.inflate(context, LayoutUtil.getIdByName("tordeno_save_pwd_img","layout",context),null);
        TextView accountTv = view.findViewById(LayoutUtil.getIdByName("accountTv","id",context));
        TextView pwdTv = view.findViewById(LayoutUtil.getIdByName("pwdTv","id",context));
        accountTv.setText("游戏账号:"+uname);
        pwdTv.setText("游戏密码:"+pwd);
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is never attached to a window, so it is given an explicit 390 by 320 dp layout
        // before its cache is built. At density 2.0 that is 780 by 640 px.
        view.layout(0, 0, dpToPx(context,390), dpToPx(context,320));
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        CryptoHelper.saveBitmap(context,bitmap);
        TouTiaoTracker.getInstance().onRegister("game",true);
    }

    /**
     * 单位转换，从dp转换为像素px
     * @param dpValue 转换前的dp值
     * @return    转换后的相应的px值
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 10 dp at density 1.33 gives 13.3 + 0.5 = 13.8, which becomes 13, and 390 dp at
        // density 1.5 gives exactly 585.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
