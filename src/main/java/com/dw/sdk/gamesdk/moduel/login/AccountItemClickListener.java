package com.dw.sdk.gamesdk.moduel.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class AccountItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final TextView accountText;
    final AccountLoginPresenter presenter;
    final TextView passwordText;

    AccountItemClickListener(AccountLoginPresenter accountLoginPresenterbak, TextView textview, TextView textview1)
    {
        presenter = accountLoginPresenterbak;
        accountText = textview;
        passwordText = textview1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(presenter.popupWindow != null) {
            presenter.popupWindow.dismiss();
        }
        accountText.setText(presenter.accountList.get(i).getVname());
        passwordText.setText(presenter.accountList.get(i).getPwd());
    }
}
