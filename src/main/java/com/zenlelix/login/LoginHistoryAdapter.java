/*
 * Backs the login history dropdown with accounts saved in the local user table. The list is loaded
 * once, at construction, newest login first. Each row shows an account name and a delete icon
 * whose HistoryDeleteClickListener edits accountList, emptyView and dbHelper directly. getItem
 * returns the position rather than the record, so callers index accountList themselves.
 */
package com.zenlelix.login;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.util.AccountRecord;
import com.zenlelix.util.LocalDatabaseHelper;
import com.zenlelix.util.ResourceUtil;

import java.util.ArrayList;

public final class LoginHistoryAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    public ArrayList<AccountRecord> accountList;
    Context context;
    /**
     * The placeholder shown when deletions empty the list; it is not hidden again here when
     * entries exist.
     */
    TextView emptyView;
    LocalDatabaseHelper dbHelper;

    public LoginHistoryAdapter(TextView emptyView, Context context)
    {
        this.context = context;
        this.accountList = loadAccounts();
        this.inflater = LayoutInflater.from(context);
        this.emptyView = emptyView;
    }

    @Override
    public final int getCount()
    {
        return this.accountList.size();
    }

    @Override
    public final Object getItem(int position)
    {
        // Returns the position, not the AccountRecord; HistoryItemSelectListener reads accountList
        // with it instead.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        AccountRowHolder holder = null;
        // A new row is inflated and its views are cached in a holder only when nothing is
        // recycled; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(ResourceUtil.getLayoutId(this.context, "xd_list_item"), parent, false);
            holder = new AccountRowHolder(this);
            holder.accountText = ((TextView)convertView.findViewById(ResourceUtil.getId(this.context, "history_account")));
            holder.deleteButton = ((ImageView)convertView.findViewById(ResourceUtil.getId(this.context, "item_close")));
            convertView.setTag(holder);
        } else {
            holder = (AccountRowHolder)convertView.getTag();
        }
        // recycled rows must delete the entry they currently show
        holder.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, position));
        holder.accountText.setText(this.accountList.get(position).name);
        return convertView;
    }

    /**
     * Each result row becomes an AccountRecord from the name and pwd columns. Ordering by time
     * desc puts the most recent login first, since LoginResponseHandler stores the login time in
     * milliseconds. On an exception the stack trace is printed and any rows read so far are
     * returned.
     */
    private ArrayList<AccountRecord> loadAccounts()
    {
        ArrayList<AccountRecord> accounts = new ArrayList<AccountRecord>();
        // Also sets the adapter's dbHelper field as a side effect.
        this.dbHelper = new LocalDatabaseHelper(this.context);
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("select name,pwd from user order by time desc", null);
            while (cursor.moveToNext()) {
                AccountRecord account = new AccountRecord();
                account.name = cursor.getString(0);
                account.password = cursor.getString(1);
                accounts.add(account);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return accounts;
    }
}
