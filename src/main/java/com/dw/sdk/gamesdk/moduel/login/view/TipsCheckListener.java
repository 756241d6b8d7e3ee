/*
 * Copies the checkbox state into TipsView.agreed on each change, so TipsClickListener reads the
 * latest choice when it saves it.
 */
package com.dw.sdk.gamesdk.moduel.login.view;

import android.widget.CompoundButton;

class TipsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TipsView view;

    TipsCheckListener(TipsView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.agreed = isChecked;
    }
}
