/*
 * Builds the account page of the floating dialog from a named layout and fills it from shared
 * state: the nickname, the QQ number, and the phone and identity flags come from GameConfig, and
 * the account name and uid come from LoginDataConfig. createView must run before bindListeners,
 * updateBindState or setNickname, because those use the views it looks up. All row clicks go to
 * one AccountPanelClickListener, which reads the package-visible row fields and the dialog to
 * decide which page to open. The bind and nickname callbacks refresh the labels through the dialog
 * after a server success.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.sdk.gamesdk.config.GameConfig;
import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.floating.FloatDialog;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.LayoutUtil;

public class AccountPanel extends BaseView {

    /**
     * Package-visible so the click listener can open other pages and dismiss the dialog through
     * it.
     */
    FloatDialog dialog;

    private View rootView;
    /**
     * Package-visible because AccountPanelClickListener tells clicks apart by comparing the
     * clicked view with these fields by identity.
     */
    LinearLayout nickNameRow, fixPwdRow, bindRow, qqBindRow, personalRow, logoutRow, changeAccountRow;
    private TextView accountIdText, userIdText, nickNameText, bindText, qqBindText, personalText, bindGoText,
            personalGoText;
    Button webReloadButton;

    public AccountPanel(Context context, FloatDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_float_account_view");
        accountIdText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_account_id", "id", context));
        userIdText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_userid", "id", context));

        nickNameRow = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_nick_name", "id", context));
        fixPwdRow = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_fix_pwd_bt", "id", context));
        bindRow = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bind_bt", "id", context));
        qqBindRow = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_qq_bind_bt", "id", context));
        personalRow = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_personal_bt", "id", context));
        logoutRow = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_logout_bt", "id", context));
        changeAccountRow = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_change_account", "id", context));
        nickNameText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_nick_name_txt", "id", context));
        bindText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bind_txt", "id", context));
        qqBindText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_qq_bind_txt", "id", context));
        personalText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_personal_txt", "id", context));
        bindGoText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_bind_go", "id", context));
        personalGoText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_personal_go", "id", context));

        webReloadButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_webreload", "id", context));

        // Only a logoutFlag of exactly "0" hides the switch-account row; any other value, null
        // included, leaves it shown.
        if ("0".equals(GameConfig.logoutFlag)) {
            changeAccountRow.setVisibility(View.GONE);
        }
        // Only an exactly empty nickname gets the placeholder text; any other value is shown as it
        // is.
        if ("".equals(GameConfig.nickname)) {
            nickNameText.setText("未填写");
        } else {
            nickNameText.setText(GameConfig.nickname);
        }
        // Each flag is checked on its own and each type touches different views, so the order of
        // these three calls does not change the result; any QQ value other than the empty string
        // counts as bound.
        if (!"".equals(GameConfig.qq)) {
            updateBindState(2);
        }
        if (GameConfig.mobileBound) {
            updateBindState(1);
        }
        if (GameConfig.idCardBound) {
            updateBindState(3);
        }
        accountIdText.setText(LoginDataConfig.getAccountUname(context));
        userIdText.setText(LoginDataConfig.getLoginUid(context));
        return rootView;
    }

    @Override
    public void bindListeners() {
        AccountPanelClickListener listener = new AccountPanelClickListener(this);
        nickNameRow.setOnClickListener(listener);
        fixPwdRow.setOnClickListener(listener);
        bindRow.setOnClickListener(listener);
        qqBindRow.setOnClickListener(listener);
        personalRow.setOnClickListener(listener);
        logoutRow.setOnClickListener(listener);
        changeAccountRow.setOnClickListener(listener);

        webReloadButton.setOnClickListener(listener);
    }

    /**
     * Marks one row as done: 1 is the phone row, 2 the QQ row and 3 the identity row, each
     * relabelled and recoloured with the color resource looked up by name; types 1 and 3 also hide
     * their go text, and any other value changes nothing.
     */
    public void updateBindState(int type) {
        if (type == 1) {
            bindText.setText("已绑定");
            bindText.setTextColor(context.getResources().getColor(LayoutUtil.getIdByName("tordeno_bule_color", "color", context)));
            bindGoText.setVisibility(View.INVISIBLE);
        }
        if (type == 2) {
            qqBindText.setText("已绑定");
            qqBindText.setTextColor(context.getResources().getColor(LayoutUtil.getIdByName("tordeno_bule_color", "color", context)));
        }
        if (type == 3) {
            personalText.setText("已验证");
            personalText.setTextColor(context.getResources().getColor(LayoutUtil.getIdByName("tordeno_bule_color", "color", context)));
            personalGoText.setVisibility(View.INVISIBLE);
        }
    }

    public void setNickname(String nickName) {
        nickNameText.setText(nickName);
    }
}
