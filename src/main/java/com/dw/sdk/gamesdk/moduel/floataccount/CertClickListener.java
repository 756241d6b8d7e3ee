/*
 * Routes clicks on the certification page by view identity: the back image returns to the account
 * page, and the submit button runs CertificationView.submit.
 */
package com.dw.sdk.gamesdk.moduel.floataccount;

import android.view.View;

/**
 * 实名认证页点击事件处理
 */
class CertClickListener implements View.OnClickListener {
    final CertificationView certView;

    CertClickListener(CertificationView certView) {
        this.certView = certView;
    }

    @Override
    public void onClick(View v) {
        // 返回按钮
        if (v == certView.backImage) {
            certView.dialog.showAccount();
        }
        // 提交按钮
        if (v == certView.submitButton) {
            certView.submit();
        }
    }
}
