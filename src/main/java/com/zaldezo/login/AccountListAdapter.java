/*
 * Backs the list of saved accounts on the login page, where each row shows an account's user name
 * and a close icon. Rows are recycled through a ViewScaler holder stored as the view's tag. Each
 * getView call attaches a fresh DeleteClickListener, which reads and changes the shared accounts
 * list and the adapter's context, dbHelper and loginDialog fields.
 */
package com.zaldezo.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldezo.floatingView.ViewScaler;
import com.zaldezo.util.AccountInfo;
import com.zaldezo.util.DBHelper;
import com.zaldezo.util.ResourceUtil;

import java.util.ArrayList;

public final class AccountListAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor leaves this null; DeleteClickListener assigns a new DBHelper on each delete.
     */
    DBHelper dbHelper;
    /**
     * DeleteClickListener changes this list in place; the row count follows its size, so each
     * change must be followed by notifyDataSetChanged.
     */
    public ArrayList<AccountInfo> accounts;
    com.zaldezo.usercenter.LoginPage loginDialog;
    private LayoutInflater inflater = null;

    public AccountListAdapter(com.zaldezo.usercenter.LoginPage loginDialog, Context context, ArrayList<AccountInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
        inflater = LayoutInflater.from(context);
        this.loginDialog = loginDialog;
    }

    @Override
    public final int getCount() {
        return accounts.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself rather than the AccountInfo; row data is read through
        // accounts instead.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewScaler viewScaler;
        if (convertView == null) {
            // Inflation and view lookups happen only when no row is offered for reuse; later calls
            // take the holder back from the tag.
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "zaldezo_list_item"), parent, false);
            viewScaler = new ViewScaler(this);
            viewScaler.textView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "history_account"));
            viewScaler.imageView = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "item_close"));
            convertView.setTag(viewScaler);
        } else {
            viewScaler = (ViewScaler) convertView.getTag();
        }
        // rebind on every call so a recycled row deletes its current position
        viewScaler.imageView.setOnClickListener(new DeleteClickListener(this, position));
        viewScaler.textView.setText(accounts.get(position).userName);
        return convertView;
    }

}
