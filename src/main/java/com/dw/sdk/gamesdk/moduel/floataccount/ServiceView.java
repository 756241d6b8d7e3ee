/*
 * Customer-service page of the float dialog. createView inflates the layout and keeps the phone
 * and QQ buttons. bindListeners attaches one shared ServiceClickListener, which tells the buttons
 * apart by identity and takes its context from this view.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dw.sdk.gamesdk.moduel.floating.FloatDialog;
import com.dw.sdk.gamesdk.moduel.common.view.base.BaseView;
import com.dw.sdk.msdk.utils.LayoutUtil;

/**
 * 客服信息视图
 * 提供电话和QQ客服联系方式展示
 */
public class ServiceView extends BaseView {

    public ServiceView(Context context, FloatDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    private FloatDialog dialog;
    private View rootView;
    /**
     * Package-visible, like qqButton, so ServiceClickListener can match the clicked view.
     */
    Button phoneButton;
    Button qqButton;

    @Override
    public View createView() {
        rootView = LayoutUtil.inflate(context, "tordeno_float_service_view");
        phoneButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_kefu_phone", "id", context));
        qqButton = rootView.findViewById(LayoutUtil.getIdByName("tordeno_float_kefu_serviceQQ", "id", context));
        return rootView;
    }

    @Override
    public void bindListeners() {
        // Must run after createView, which assigns both buttons.
        ServiceClickListener clickListener = new ServiceClickListener(this);
        phoneButton.setOnClickListener(clickListener);
        qqButton.setOnClickListener(clickListener);
    }
}
