/*
 * Links the web view's callbacks to the notice dialog: title changes are ignored, and a close
 * request from the page dismisses the dialog.
 */
package com.dw.sdk.msdk.moduel.views;

class NoticeTitleListener implements ProgressWebView.WebViewCallback {
    final NoticeDialog owner;

    NoticeTitleListener(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    //网页标题变化不做处理
    public void onTitleChanged(String title) {

    }

    @Override
    public void onClose() {
        // 公告关闭回调
        owner.dismiss();
    }
}
