/*
 * Handles a login response in the same way as LoginResultHandler, but with fewer steps. It
 * decrypts and parses uinfo, stores the session fields in LoginDataConfig, and sets the GameConfig
 * binding flags and nickname. It shows any configured notice and saves credentials only when uinfo
 * carries a pwd. There is no real-name dialog, float ball, caller-supplied user or credentials
 * image. On success, the result listener gets the token bundle, and the login listener also
 * receives the raw body and the decrypted uinfo text.
 */
package com.dw.sdk.msdk.moduel.login;

import android.content.Context;
import android.os.Bundle;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.http.api.HttpResponse;
import com.dw.sdk.msdk.TordeNoSDK;
import com.dw.sdk.msdk.api.callback.MLoginListener;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.moduel.DialogHelper;
import com.dw.sdk.msdk.moduel.init.GetGameConfig;
import com.dw.sdk.msdk.utils.AccountStore;
import com.dw.sdk.msdk.utils.CryptoHelper;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.ZipString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单登录处理结果类
 */
public class SimpleLoginHandler {
    public static void handleLoginResponse(Context context, HttpResponse response,
                        final YQResultListener yqResultListener, final MLoginListener loginListener ){

        // Only code 200 is parsed; otherwise failure 203 is reported with the server message
        // before the toast is shown.
        if (response.getCode() == 200) {
            try {
                JSONObject mainJo = new JSONObject(response.getBody());

                String uinfo = mainJo.getString("uinfo");
                CryptoHelper crypto = new CryptoHelper(context);
                // The decrypted text is kept as a string because, besides being parsed here, it is
                // later passed unchanged to loginListener.data.
                String decryptUinfo = crypto.decrypt(uinfo);

                LogUtil.w("login uinfo received");

                JSONObject uinfoJo = new JSONObject(decryptUinfo);

                // A missing key among these six makes getString throw, which skips everything
                // below and reports failure 203 from the catch.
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

                // An empty bind_info string resets all three binding values; otherwise a key
                // counts only if present and not JSON null, with qq taking its string value.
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

                // Type "1" shows a dismissable notice and "2" a forced one; an empty message or
                // any other type shows nothing.
                if (GameConfig.popupType.equals("1")&&!GameConfig.popupMessage.equals(""))
                    DialogHelper.showMessageDialog(context, GameConfig.popupMessage, false);
                else if (GameConfig.popupType.equals("2")&&!GameConfig.popupMessage.equals(""))
                    DialogHelper.showMessageDialog(context, GameConfig.popupMessage, true);

                // Credentials are saved only when uinfo includes pwd; the stored password is first
                // passed through ZipString.json2ZipString, and the bean is given uname before it
                // is saved.
                if (!uinfoJo.isNull("pwd")) {
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setVname(vname);
                    userInfoBean.setPwd(uinfoJo.getString("pwd"));
                    LoginDataConfig.setAccountUname(context, vname);
                    LoginDataConfig.setAccountPwd(context, ZipString.json2ZipString(userInfoBean.getPwd()));
                    userInfoBean.setUname(uname);
                    new AccountStore(context).save(context,userInfoBean);
                }

                // The result listener gets the token and the channel and app ids. loginListener is
                // called right after without a null check, so any caller that passes a result
                // listener must also pass a login listener.
                if (yqResultListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_token", mainJo.getString("token"));
                    GetGameConfig gameConfig = TordeNoSDK.getInstance().getGameConfig();
                    bundle.putString("cchid", gameConfig.getCchid());
                    bundle.putString("appid", gameConfig.getAppid());
                    yqResultListener.onSuccess(bundle);
                    // Receives the complete response body and the decrypted uinfo JSON text, not
                    // the encrypted value.
                    loginListener.data(response.getBody(),decryptUinfo);
                    GameConfig.loggedIn = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                yqResultListener.onFail(203, "登录异常");
            }
        } else {
            yqResultListener.onFail(203, response.getMessage());
            ToastUtils.showToast(context, response.getMessage());
        }
    }
}
