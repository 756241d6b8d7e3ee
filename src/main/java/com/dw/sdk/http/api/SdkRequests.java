/*
 * Builds and sends every fixed SDK API request. Each public method fills a parameter map,
 * encrypting credentials as a JSON object into "uinfo" where needed, and signs it through
 * signParams and HttpUtils.signRequest. It then hands the map to sendRequest with that endpoint's
 * ApiUrls field, read at the time of the call. sendRequest checks the network, optionally shows
 * the instance's single LoadingDialog, and posts through the DWHttpClient singleton wrapped in a
 * DismissingCallback so the dialog closes on either outcome.
 */
package com.dw.sdk.http.api;

import android.content.Context;

import com.dw.sdk.http.api.client.DWHttpClient;
import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.model.pay.MPayInfo;
import com.dw.sdk.msdk.utils.DeviceUtils;
import com.dw.sdk.msdk.utils.LoadingDialog;
import com.dw.sdk.msdk.utils.ToastUtils;
import com.dw.sdk.msdk.utils.app.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkRequests {

    /**
     * Supplies every config, token and device lookup, as well as the dialog, the toasts and the
     * DWHttpClient singleton.
     */
    private Context context;
    /**
     * Package-private so DismissingCallback can close it. There is one dialog per instance,
     * created lazily by sendRequest and shared by all of this instance's requests, so whichever
     * request finishes first dismisses it.
     */
    LoadingDialog loadingDialog;
    /**
     * Encrypts the credential JSON placed in "uinfo" by login, account and mobile registration,
     * password reset and password change.
     */
    private DeviceUtils cipher;

    public SdkRequests(Context context) {
        this.context = context;
        cipher = new DeviceUtils(context);
    }

    /**
     * 初始化
     *
     * @param callback
     */
    public void initSdk(DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        // The literal "2.1.2" is repeated in createOrder, reportDeviceInfo and reportSdkError;
        // keep them equal when changing it.
        params.put("sdk_ver", "2.1.2");
        params.put("app_ver", AppUtils.getVersionName(context));
        // Concatenation turns the numeric version code into the String the map requires.
        params.put("app_verno", "" + AppUtils.getVersionCode(context));
        // 发起请求
        sendRequest(ApiUrls.initUrl, signParams(context, params), callback, false);
    }

    /**
     * 登录
     *
     * @param account
     * @param pwd
     * @param callback
     */
    public void login(String account, String pwd,
                      DWHttpClient.ResponseCallback callback, boolean isUseDialog) {
        // 用户信息拼接
        HashMap<String, String> params = new HashMap<>();
        // Credentials go out only inside the encrypted "uinfo" JSON. If building it throws
        // JSONException, the request is still sent, just without "uinfo".
        JSONObject object = new JSONObject();
        try {
            object.put("vname", account);
            object.put("pwd", pwd);
            params.put("uinfo", cipher.encrypt(object.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 发起请求
        sendRequest(ApiUrls.loginUrl, signParams(context, params), callback, isUseDialog);
    }

    /**
     * Same payload as login, but this method always shows the loading dialog.
     */
    public void registerAccount(String vname, String pwd,
                                DWHttpClient.ResponseCallback callback) {
        // 用户信息拼接
        HashMap<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("vname", vname);
            object.put("pwd", pwd);
            params.put("uinfo", cipher.encrypt(object.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 发起请求
        sendRequest(ApiUrls.accountRegUrl, signParams(context, params),
                callback, true);
    }


    /**
     * 游客注册
     *
     * @param callback
     */
    public void registerVisitor(DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        // 发起请求
        sendRequest(ApiUrls.visitorRegUrl, signParams(context, params),
                callback, true);
    }

    /**
     * 请求验证码
     *
     * @param mobile
     * @param type
     * @param callback
     */
    public void requestMobileVcode(String mobile, String type,
                                   DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vcode_type", type);
        // The type comes from the caller here, while registerMobile, findPassword and bindMobile
        // each send a fixed vcode_type with the same fixed vcode_id.
        params.put("vcode_id", "100");
        // 发起请求
        sendRequest(ApiUrls.mobileVcodeUrl, signParams(context, params),
                callback, false);
    }

    /**
     * 手机注册
     *
     * @param mobile
     * @param vcode
     * @param pwd
     * @param callback
     */
    public void registerMobile(String mobile, String vcode, String pwd,
                               DWHttpClient.ResponseCallback callback) {
        // 用户信息拼接
        HashMap<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("vname", mobile);
            object.put("pwd", pwd);
            params.put("uinfo", cipher.encrypt(object.toString()));
            // vcode travels as a plain parameter beside the encrypted uinfo. Because it sits
            // inside the try, it and the other vcode fields are skipped together if the JSON step
            // throws.
            params.put("vcode", vcode);
            params.put("vcode_id", "100");
            params.put("vcode_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 发起请求
        sendRequest(ApiUrls.mobileRegUrl, signParams(context, params),
                callback, true);
    }

    /**
     * 手机找回密码
     *
     * @param mobile
     * @param vcode
     * @param pwd
     * @param callback
     */
    public void findPassword(String mobile, String vcode, String pwd,
                             DWHttpClient.ResponseCallback callback) {
        // 用户信息拼接
        HashMap<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("vname", mobile);
            object.put("pwd", pwd);
            params.put("uinfo", cipher.encrypt(object.toString()));
            params.put("vcode", vcode);
            // Matches registerMobile except for the vcode_type value and the target URL.
            params.put("vcode_id", "100");
            params.put("vcode_type", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 发起请求
        sendRequest(ApiUrls.findPwdUrl, signParams(context, params), callback,
                true);
    }

    /**
     * 账号绑定手机
     *
     * @param mobile
     * @param vcode
     * @param callback
     */
    public void bindMobile(String mobile, String vcode,
                           DWHttpClient.ResponseCallback callback, boolean isUseDialog) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vcode", vcode);
        params.put("vcode_id", "100");
        params.put("vcode_type", "2");
        // The token is read from LoginDataConfig at call time and sent as a plain signed
        // parameter.
        params.put("token", LoginDataConfig.getLoginToken(context));
        // 发起请求
        sendRequest(ApiUrls.bindMobileUrl, signParams(context, params),
                callback, isUseDialog);
    }

    /**
     * 实名认证
     *
     * @param idCard
     * @param realName
     */
    public void verifyIdentity(String idCard, String realName,
                               DWHttpClient.ResponseCallback callback, boolean isUseDialog) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        // The identity number and name are sent as plain signed parameters, not through cipher.
        params.put("id_num", idCard);
        params.put("rname", realName);
        params.put("token", LoginDataConfig.getLoginToken(context));
        // 发起请求
        sendRequest(ApiUrls.certificateUrl, signParams(context, params),
                callback, isUseDialog);
    }

    /**
     * 创建定单
     *
     * @param param
     * @param ext
     * @param callback
     */
    public void createOrder(MPayInfo param, String ext,
                            DWHttpClient.ResponseCallback callback) {
        // 用户信息拼接
        HashMap<String, String> params = new HashMap<>();
        // Numeric fields become strings by concatenation. A getter returning null puts a null
        // value in the map, and computeSignature then throws NullPointerException, which
        // signParams does not catch.
        params.put("order_amt", param.getDmoney() + "");
        params.put("cp_order_no", param.getDoid());
        params.put("role_id", param.getDrid());
        params.put("role_name", param.getDrname());
        params.put("role_level", param.getDrlevel() + "");
        params.put("server_id", param.getDsid() + "");
        params.put("server_name", param.getDsname());
        params.put("cp_goods", param.getDgoodsName());
        params.put("cp_ext", param.getDext());
        params.put("os", "android");
        params.put("sdk_ver", "2.1.2");
        // cp_ext comes from the pay info, while ext is the separate argument; both are sent.
        params.put("ext", ext);
        params.put("token", LoginDataConfig.getLoginToken(context));
        // 发起请求
        sendRequest(ApiUrls.orderCenterUrl, signParams(context, params),
                callback, false);
    }

    /**
     * 设备信息上报
     *
     * @param callback
     */
    public void reportDeviceInfo(DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        // A one-off snapshot of the device and app: wpi and hpi carry the screen width and height
        // from AppUtils as decimal strings.
        params.put("pkg_name", context.getPackageName());
        params.put("sdk_ver", "2.1.2");
        params.put("mac", SDKDataConfig.getDeviceMac(context));
        params.put("wpi", AppUtils.getScreenWidth(context) + "");
        params.put("hpi", AppUtils.getScreenHeight(context) + "");
        params.put("os", "android");
        params.put("net", AppUtils.getNetworkType(context));
        params.put("dev_brand", AppUtils.getBrand());
        params.put("dev_model", AppUtils.getModel());
        params.put("os_ver", AppUtils.getOsVersion());
        params.put("app_dev", AppUtils.getAppIdHash(context));
        // 发起请求
        sendRequest(ApiUrls.collectUrl, signParams(context, params), callback,
                false);
    }

    /**
     * 角色上报
     *
     * @param action
     * @param params
     */
    public void reportRoleInfo(String action, HashMap<String, String> params) {
        // Supplies a RoleReportCallback that logs the outcome together with these same params.
        RoleReportCallback callback = new RoleReportCallback(this,action,params);
        reportRole(action, params, callback);
    }
    /**
     * The caller's map is never signed itself. DeviceUtils.encodeRoleInfo folds it into the single
     * "role_info" string, and signing mutates only the fresh transParams map, so params stays as
     * given for the callback's log.
     */
    public void reportRole(String action, HashMap<String, String> params,
                           DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> transParams = new HashMap<>();
        transParams.put("action", action);
        // Sends the stored login uinfo from LoginDataConfig rather than encrypting anything here.
        transParams.put("uinfo", LoginDataConfig.getLoginUinfo(context));
        String roleJson = DeviceUtils.encodeRoleInfo(params);
        transParams.put("role_info", roleJson);
        // 发起请求
        sendRequest(ApiUrls.roleInfoUrl, signParams(context, transParams),
                callback, false);
    }

    /**
     * 协议登录
     *
     * @param cchData
     * @param callback
     */
    public void thirdLogin(String cchData,
                           DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        params.put("cch_login_data", cchData);
        // 发起请求
        sendRequest(ApiUrls.thirdLoginUrl, signParams(context, params),
                callback, false);
    }

    /**
     * 错误日志上报
     *
     * @param action
     * @param errMsg
     */
    public void reportError(String action, String errMsg) {
        // Pairs the report with an ErrorLogCallback, which logs only a 200 response.
        ErrorLogCallback callback = new ErrorLogCallback(this,action);
        reportSdkError(action, errMsg, callback);
    }
    /**
     * Always sends without the dialog. The device fields repeat those of reportDeviceInfo so each
     * error arrives with its own device context.
     */
    public void reportSdkError(String action, String errMsg,
                               DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("err_msg", errMsg);
        params.put("sdk_ver", "2.1.2");
        params.put("dev_brand", AppUtils.getBrand());
        params.put("dev_model", AppUtils.getModel());
        params.put("os_ver", AppUtils.getOsVersion());
        params.put("os", "android");
        params.put("net", AppUtils.getNetworkType(context));
        // 发起请求
        sendRequest(ApiUrls.sdkErrorUrl, signParams(context, params), callback,
                false);
    }

    /**
     * 更改昵称
     * @param nickName
     * @param callback
     */
    public void setNickName(String nickName,
                            DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        params.put("nick_name", nickName);
        params.put("token", LoginDataConfig.getLoginToken(context));
        // 发起请求
        sendRequest(ApiUrls.nickNameUrl, signParams(context, params),
                callback, false);
    }
    /**
     * 更改QQ
     * @param qqAccount
     * @param callback
     */
    public void bindQq(String qqAccount,
                            DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        params.put("qq", qqAccount);
        params.put("token", LoginDataConfig.getLoginToken(context));
        // 发起请求
        sendRequest(ApiUrls.bindQqUrl, signParams(context, params),
                callback, false);
    }
    /**
     * 更改登录密码
     * @param password
     * @param new_password
     * @param callback
     */
    public void changePassword(String password,String new_password,
                           DWHttpClient.ResponseCallback callback) {
        // 请求参数封装
        HashMap<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            // "opwd" receives the new_password argument and "pwd" the password argument; keep this
            // pairing when editing.
            object.put("opwd", new_password);
            object.put("pwd", password);
            params.put("uinfo", cipher.encrypt(object.toString()));
            // The token sits inside the try, so a JSONException leaves both uinfo and token out of
            // the request.
            params.put("token", LoginDataConfig.getLoginToken(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 发起请求
        sendRequest(ApiUrls.changePwdUrl, signParams(context, params),
                callback, false);
    }
    /**************************************私有方法****************************************/
    private void sendRequest(String url, HashMap<String, String> params,
                             DWHttpClient.ResponseCallback callback, boolean isUseDialog) {
        // The dialog is created even when it is not wanted, so DismissingCallback finds a non-null
        // dialog once any request has started.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // When offline, the failure goes to the unwrapped callback with code -1 through
        // DWHttpClient.deliverFailure. No dialog is shown and nothing is posted, so no
        // DismissingCallback is needed.
        if (!AppUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "请检查网络是否链接");
            DWHttpClient.getInstance(context).deliverFailure(callback, -1, "请检查网络是否链接");
            return;
        } else {
            // Only requests that ask for it show the dialog. Every posted request is still
            // wrapped, so any request that finishes while the dialog is showing dismisses it.
            if (isUseDialog && loadingDialog != null && context != null) {
                loadingDialog.show();
            }

            DWHttpClient.getInstance(context).post(url, params,
                    new DismissingCallback(this,callback));
        }

    }

    /**
     * 参数签名
     *
     * @param context
     * @param params
     * @return
     */
    private HashMap<String, String> signParams(Context context,
                                               HashMap<String, String> params) {
        // Returns the caller's own map, now holding the common fields and "sign", or null when
        // signing throws IOException.
        HashMap<String, String> signParams = null;
        try {
            signParams = HttpUtils.signRequest(context, params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return signParams;
    }

}
