/*
 * Backs the saved-account dropdown, where each row shows an account's display name and a delete
 * icon wired to AccountDeleteListener for that row. Rows are inflated from a layout looked up by
 * name at runtime. They are reused through a ViewHolder kept in the view's tag.
 */
package com.dw.sdk.gamesdk.moduel.accountlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.sdk.msdk.model.login.UserInfoBean;
import com.dw.sdk.msdk.utils.LayoutUtil;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so deletions made through this adapter also change the list
     * the caller passed in.
     */
    List<UserInfoBean> accounts;

    Context context;

    public AccountListAdapter(Context context, List<UserInfoBean> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the popup shows no rows instead of failing.
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return accounts != null ? accounts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        if (convertView == null) {
            // Inflation goes through the Activity, so the context given to the constructor must be
            // an Activity or this cast throws.
            convertView = ((Activity) context).getLayoutInflater().inflate(LayoutUtil.getIdByName("tordeno_account_item", "layout", context), null);
            vh = new ViewHolder();

            vh.accountText = convertView.findViewById(LayoutUtil.getIdByName("account", "id", context));
            vh.deleteButton = convertView.findViewById(LayoutUtil.getIdByName("delete", "id", context));
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.accountText.setFocusable(false);
        vh.accountText.setText(accounts.get(position).getVname());
        vh.deleteButton.setFocusable(false);
        // A new listener is bound on every call and captures the current position, so a recycled
        // row deletes the entry it now shows.
        vh.deleteButton.setOnClickListener(new AccountDeleteListener(this, position));
        return convertView;
    }


    public class ViewHolder {
        private TextView accountText;
        private ImageView deleteButton;
    }
}
