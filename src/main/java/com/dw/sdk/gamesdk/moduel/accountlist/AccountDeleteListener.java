/*
 * Deletes a saved account from its row's delete icon, first from AccountStore by username, then
 * from the adapter's list, and then refreshes the rows.
 */
package com.dw.sdk.gamesdk.moduel.accountlist;

import android.view.View;

import com.dw.sdk.msdk.utils.AccountStore;

class AccountDeleteListener implements View.OnClickListener
{
    final AccountListAdapter adapter;
    final int position;

    AccountDeleteListener(AccountListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The bean is read before the list removal below, because after removal this index names
        // the next account.
        new AccountStore(adapter.context).removeAccount(adapter.context, adapter.accounts.get(position).getUname());
        adapter.accounts.remove(position);
        adapter.notifyDataSetChanged();
    }
}
