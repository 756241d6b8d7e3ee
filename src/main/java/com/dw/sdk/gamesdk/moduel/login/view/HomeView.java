/*
 * Builds the home login page from the tordeno_login_home_view_n layout and prefills its username
 * and password fields. createView looks up the views and fills in a saved account before
 * returning. bindListeners then attaches one HomeClickListener to the six tappable views, and that
 * listener hands each tap to the AccountLoginPresenter set through setListener. The presenter
 * receives the input fields themselves rather than their text, so it reads their contents at the
 * moment of the tap.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.login.AccountLoginPresenter;
import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.AccountStore;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.ZipString;

import java.util.List;

public class HomeView extends BaseView {
    LinearLayout kefuLayout;
    EditText usernameInput;
    EditText passwordInput;
    LinearLayout forgetPwdLayout;
    Button loginButton;
    LinearLayout visitorLayout;
    LinearLayout registerLayout;
    RelativeLayout arrowLayout;
    LinearLayout accountLayout;
    /**
     * Set through setListener; it must be non-null before the first tap, because HomeClickListener
     * calls it on every branch.
     */
    AccountLoginPresenter listener;
    private ImageView arrowIcon;

    public void setListener(AccountLoginPresenter listener) {
        this.listener = listener;
    }

    private ListView historyList;
    /**
     * Filled only when no single saved account is found; otherwise it stays null.
     */
    private List<UserInfoBean> historyAccounts;
    private View rootView;

    public HomeView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_login_home_view_n");
        kefuLayout = rootView.findViewById(LayoutUtil.getIdByName("ylgame_login_home_kefu", "id", context));
        usernameInput = rootView.findViewById(LayoutUtil.getIdByName("ylgame_login_home_username", "id", context));
        passwordInput = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_home_pwd", "id", context));
        forgetPwdLayout = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_home_forgetPwd", "id", context));
        loginButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_home_loginBtn", "id", context));
        visitorLayout = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_home_vistorTv", "id", context));
        registerLayout = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_home_fastRegister", "id", context));
        arrowLayout = this.rootView.findViewById(LayoutUtil.getIdByName("ylgame_login_home_arrowR1", "id", this.context));
        arrowIcon = this.rootView.findViewById(LayoutUtil.getIdByName("ylgame_login_home_arrow", "id", this.context));
        historyList = this.rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_home_historyList", "id", this.context));
        accountLayout = this.rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_uname_layout", "id", this.context));
        // Runs after the inputs are looked up, since it writes into them.
        fillSavedAccount();
        return rootView;
    }

    @Override
    public void bindListeners() {
        HomeClickListener clickListener = new HomeClickListener(this);
        kefuLayout.setOnClickListener(clickListener);
        forgetPwdLayout.setOnClickListener(clickListener);
        visitorLayout.setOnClickListener(clickListener);
        registerLayout.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        arrowLayout.setOnClickListener(clickListener);
    }

    /**
     * Prefers the account saved in LoginDataConfig, whose password is first passed through
     * ZipString.zipString2Json. Only when the name or that password is empty does it fall back to
     * AccountStore and use the last entry of the list. With no history, both fields keep what the
     * layout gave them.
     */
    private void fillSavedAccount() {
        String savedUname = LoginDataConfig.getAccountUname(context);
        String savedPwd = ZipString.zipString2Json(LoginDataConfig.getAccountPwd(context));
        // Both values must be non-empty; a saved name with an empty password is treated as nothing
        // saved.
        if (!savedUname.equals("") && !savedPwd.equals("")) {
            usernameInput.setText(savedUname);
            passwordInput.setText(savedPwd);
        } else {
            historyAccounts = new AccountStore(context).getAccounts(context);
            if (historyAccounts != null && historyAccounts.size() > 0) {
                // The last element is used; for example, with three stored accounts the entry at
                // index 2 fills both fields.
                usernameInput.setText(historyAccounts.get(historyAccounts.size() - 1).getVname());
                passwordInput.setText(historyAccounts.get(historyAccounts.size() - 1).getPwd());
            }
        }
    }
}
