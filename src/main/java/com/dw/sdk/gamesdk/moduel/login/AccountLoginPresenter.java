/*
 * Drives the account login page of LoginDialog. It validates the two fields and sends the login
 * request, starts guest registration, switches to other pages and manages the saved-account
 * dropdown. The dropdown PopupWindow is built on the first toggle and reused afterwards. Its list
 * is the same object that AccountListAdapter and AccountItemClickListener read, so deletions and
 * selections stay aligned. Replies come back through AccountLoginCallback and CloseCallback, which
 * read context and loginView from this object.
 */
package com.dw.sdk.gamesdk.moduel.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.autologin.LoginDialog;
import com.dw.sdk.gamesdk.moduel.accountlist.AccountListAdapter;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.utils.AccountStore;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

import java.util.List;

public class AccountLoginPresenter {
    /**
     * Filled when the popup is first built; deletions in the dropdown shrink this same list.
     */
    List<UserInfoBean> accountList;
    Context context;
    LoginDialog loginView;
    PopupWindow popupWindow;
    private SdkRequests httpApi;

    private AccountListAdapter accountAdapter;

    public AccountLoginPresenter(Context context, LoginDialog loginView, SdkRequests httpApi) {
        this.context = context;
        this.loginView = loginView;
        this.httpApi = httpApi;
    }

    public void login(EditText etUsername, EditText etPassword) {
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();

        // An empty field stops here with a toast and sends no request. Only the password is handed
        // to the callback, which attaches it to the login result.
        if (username.equals("")) {
            ToastUtils.showToast(context, "请输入您的账号");
            return;
        }

        if (password.equals("")) {
            ToastUtils.showToast(context, "请输入您的密码");
            return;
        }

        httpApi.login(username, password, new AccountLoginCallback(this, password), true);
    }

    public void openPhoneRegister() {
        loginView.showPhonePage();
    }

    public void loginAsGuest() {
        httpApi.registerVisitor(new CloseCallback(this));
    }

    public void openKefu() {
        loginView.showKefuPage();
    }

    public void openFindPassword() {
        loginView.showFindPwdPage();
    }

    public void toggleAccountDropdown(EditText accountText, EditText passwordText, LinearLayout layoutBody) {
        // A tap within 500 ms of the previous one is ignored, so a quick double tap does not open
        // the popup and close it again at once.
        if (isDoubleClick()) {
            return;
        }

        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(layoutBody);
            } else {
                popupWindow.dismiss();
            }
        } else {
            // The first tap builds the popup and then shows it below the form body.
            this.showAccountDropdown(accountText, passwordText, layoutBody);

            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(layoutBody);
            } else {
                popupWindow.dismiss();
            }
        }
    }

    private void showAccountDropdown(final TextView accountText, final TextView passwordText, LinearLayout layoutBody) {
        AccountStore accountStore = new AccountStore(context);
        accountList = accountStore.getAccounts(context);

        ListView listView = new ListView(context);
        listView.setCacheColorHint(Color.WHITE);
        listView.setFocusable(false);
        listView.setDivider(null);
        listView.setBackgroundResource(LayoutUtil.getIdByName("tordeno_bg_pop", "drawable", context));

        listView.setOnItemClickListener(new AccountItemClickListener(this, accountText, passwordText));
        // The width matches the form body so the list lines up under it. The width is read now, so
        // a body that is not yet laid out gives width 0.
        popupWindow = new PopupWindow(listView, layoutBody.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Together with outside-touchable, a background drawable lets taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        accountAdapter = new AccountListAdapter(context, accountList);
        listView.setAdapter(accountAdapter);
        accountAdapter.notifyDataSetChanged();

    }


    protected long lastClickTime = 0;

    /**
     * Compares against the previous call and then always records this call, so every call restarts
     * the window. For taps at 0, 400 and 800 ms, the second and third both count as double clicks.
     */
    synchronized protected boolean isDoubleClick() {

        long currentTime = System.currentTimeMillis();
        boolean doubleClick = currentTime - lastClickTime < 500;
        lastClickTime = currentTime;
        return doubleClick;

    }
}
