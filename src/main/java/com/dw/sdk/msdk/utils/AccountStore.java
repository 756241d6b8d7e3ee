/*
 * Keeps saved login accounts as one JSON array string under a single key of a shared-preferences
 * file; each entry holds uname, vname and the password passed through ZipString. Every save or
 * removal reads the whole list, changes it in memory and writes it all back, so entries run oldest
 * first and a re-saved account moves to the end.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;

import com.dw.sdk.msdk.model.login.UserInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的账号列表，按保存顺序存于 "tordeno_prefs"，密码以 ZipString 编码保存。
 */
public class AccountStore {
    private static final String FILE = "tordeno_prefs";
    private static final String KEY = "account_list";

    /**
     * The context is not kept; each method takes its own.
     */
    public AccountStore(Context context) {
    }

    public List<UserInfoBean> getAccounts(Context context) {
        List<UserInfoBean> accounts = new ArrayList<>();
        try {
            // A missing key reads as "[]", so an empty store gives an empty list.
            JSONArray array = new JSONArray(SharedPrefsHelper.getStringData(FILE, context, KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                UserInfoBean user = new UserInfoBean();
                user.setUname(item.optString("uname"));
                user.setVname(item.optString("vname"));
                // Passwords are turned back with zipString2Json, the reverse of the json2ZipString
                // call in write.
                user.setPwd(ZipString.zipString2Json(item.optString("pwd")));
                accounts.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accounts;
    }

    /** 保存账号，同一 uname 的旧记录被替换，新记录排在最后 */
    public void save(Context context, UserInfoBean user) {
        List<UserInfoBean> accounts = getAccounts(context);
        // Removing first keeps at most one entry per uname; saving b to [a, b, c] gives [a, c, b].
        remove(accounts, user.getUname());
        accounts.add(user);
        write(context, accounts);
    }

    public void removeAccount(Context context, String uname) {
        List<UserInfoBean> accounts = getAccounts(context);
        remove(accounts, uname);
        write(context, accounts);
    }

    private static void remove(List<UserInfoBean> accounts, String uname) {
        // Walks backward so that removing an index does not shift entries still to be checked;
        // every match is removed, not only the first.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            String name = accounts.get(i).getUname();
            // Entries with a null name never match, even when uname is null.
            if (name != null && name.equals(uname)) {
                accounts.remove(i);
            }
        }
    }

    private static void write(Context context, List<UserInfoBean> accounts) {
        JSONArray array = new JSONArray();
        try {
            for (UserInfoBean user : accounts) {
                JSONObject item = new JSONObject();
                // Null names are written as empty strings, so they read back as "" rather than
                // null.
                item.put("uname", user.getUname() == null ? "" : user.getUname());
                item.put("vname", user.getVname() == null ? "" : user.getVname());
                item.put("pwd", ZipString.json2ZipString(user.getPwd()));
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces the whole stored list in one put.
        SharedPrefsHelper.putStringData(FILE, context, KEY, array.toString());
    }
}
