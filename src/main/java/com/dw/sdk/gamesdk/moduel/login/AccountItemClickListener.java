/*
 * Fills the login form from the saved-account dropdown. Choosing a row closes the popup and copies
 * that account's display name and stored password into the two fields. The position indexes
 * presenter.accountList, which is the same list the dropdown adapter shows.
 */
package com.dw.sdk.gamesdk.moduel.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class AccountItemClickListener implements AdapterView.OnItemClickListener
{
    final TextView accountText;
    final AccountLoginPresenter presenter;
    final TextView passwordText;

    AccountItemClickListener(AccountLoginPresenter presenter, TextView accountText, TextView passwordText)
    {
        this.presenter = presenter;
        this.accountText = accountText;
        this.passwordText = passwordText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(presenter.popupWindow != null) {
            presenter.popupWindow.dismiss();
        }
        accountText.setText(presenter.accountList.get(position).getVname());
        passwordText.setText(presenter.accountList.get(position).getPwd());
    }
}
