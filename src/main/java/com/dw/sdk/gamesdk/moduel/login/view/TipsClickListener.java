/*
 * Handles taps on the binding tips page. Close only dismisses the dialog, and the next-time link
 * dismisses it and stores the checkbox choice through YqPrefs.setBindChecked. The bind-now link
 * switches the dialog to the bind page without dismissing it.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.view.View;

import com.dw.sdk.gamesdk.data.prefs.YqPrefs;

class TipsClickListener implements View.OnClickListener {
    final TipsView view;

    TipsClickListener(TipsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == this.view.closeButton) {
            this.view.dialog.dismiss();
        }
        if (v == this.view.nextTimeText) {
            this.view.dialog.dismiss();
            YqPrefs.setBindChecked(this.view.context, this.view.agreed);
        }
        if (v == this.view.nowBindText) {
            this.view.dialog.showBindPage();
        }
    }
}
