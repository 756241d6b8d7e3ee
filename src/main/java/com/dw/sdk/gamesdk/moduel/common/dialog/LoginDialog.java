/*
 * Hosts one content view at a time inside a themed dialog. onCreate inflates the dialog layout,
 * hides the version label, dims the content background, then builds the personal-info,
 * phone-binding and KefuView screens that share this dialog. setContent swaps the view that is
 * shown.
 */
package com.dw.sdk.gamesdk.moduel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.common.action.DismissAction;
import com.dw.sdk.gamesdk.moduel.common.view.BindPhoneView;
import com.dw.sdk.gamesdk.moduel.common.view.KefuView;
import com.dw.sdk.gamesdk.moduel.common.view.PersonalInfoView;
import com.dw.sdk.msdk.utils.LayoutUtil;

public class LoginDialog extends Dialog {
    private Context context;
    private FrameLayout contentLayout;
    private PersonalInfoView personalView;
    private BindPhoneView bindPhoneView;
    private KefuView kefuView;
    private TextView versionText;

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The theme is set before setContentView, so it is in place when the dialog layout is
        // inflated.
        getContext().setTheme(
                LayoutUtil.getIdByName("tordeno_MyDialogStyle", "style", context));
        setContentView(LayoutUtil.getIdByName("tordeno_login_dialog", "layout", context));
        contentLayout = findViewById(LayoutUtil.getIdByName("content", "id", context));
        versionText = findViewById(LayoutUtil.getIdByName("sdkVersion", "id", context));
        versionText.setVisibility(View.GONE);
        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59% opaque.
        contentLayout.getBackground().setAlpha(150);
        initControllers();
    }

    private void initControllers() {
        // These views receive this dialog, so their back buttons and successful submits can
        // dismiss it.
        personalView = new PersonalInfoView(context, this);
        bindPhoneView = new BindPhoneView(context, this);
        kefuView = new KefuView(context);
        // Through DismissAction, KefuView's back and close both dismiss this dialog, and its reset
        // does nothing.
        kefuView.setActionHandler(new DismissAction(context, this));
    }

    public void setContent(View view) {
        // Before onCreate, contentLayout is still null, so a call made that early has no effect.
        if (contentLayout != null && context != null) {
            contentLayout.removeAllViews();
            contentLayout.addView(view);
        }
    }

    /**
     * Needs onCreate to have run, because personalView is created only in initControllers.
     */
    public void showPersonalView() {
        setContent(personalView.getView());
    }
}
