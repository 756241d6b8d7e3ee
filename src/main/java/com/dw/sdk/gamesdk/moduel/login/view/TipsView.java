/*
 * Builds the binding prompt from the tordeno_login_tips layout, with close, next-time and bind-now
 * links plus an agreement checkbox. The checkbox listener keeps agreed in step with the box as it
 * changes. TipsClickListener reads that flag when the next-time link saves the choice, and every
 * link acts on the dialog passed to the constructor.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.gamesdk.moduel.autologin.LoginDialog;
import com.dw.sdk.msdk.utils.LayoutUtil;

public class TipsView extends BaseView {
    ImageView closeButton;
    TextView nextTimeText;
    TextView nowBindText;
    /**
     * Starts false and is changed only by TipsCheckListener when the box is toggled; it is read
     * only on the next-time tap.
     */
    boolean agreed;
    LoginDialog dialog;
    private CheckBox agreeCheckBox;
    private View rootView;

    public TipsView(Context context, LoginDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_login_tips");
        // Lookups are limited to the inflated layout, so only tordeno_login_tips must define these
        // ids.
        closeButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_close", "id", context));
        nextTimeText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_nextTime", "id", context));
        nowBindText = rootView.findViewById(LayoutUtil.getIdByName("tordeno_login_phonereg_nowBind", "id", context));
        agreeCheckBox = rootView.findViewById(LayoutUtil.getIdByName("tordeno_bind_checkbox", "id", context));
        // Attached here rather than in bindListeners, so agreed follows the box from creation.
        agreeCheckBox.setOnCheckedChangeListener(new TipsCheckListener(this));
        return rootView;
    }

    @Override
    public void bindListeners() {
        // Only the three links get this listener; the checkbox was wired in createView.
        TipsClickListener clickListener = new TipsClickListener(this);
        closeButton.setOnClickListener(clickListener);
        nextTimeText.setOnClickListener(clickListener);
        nowBindText.setOnClickListener(clickListener);
    }
}
