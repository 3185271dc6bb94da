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

import com.zenlelix.progress.ProgressDialog;
import com.zenlelix.util.AccountRecord;
import com.zenlelix.util.LocalDatabaseHelper;
import com.zenlelix.util.ResourceUtil;

import java.util.ArrayList;

public final class LoginHistoryAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    public ArrayList<AccountRecord> accountList;
    Context context;
    TextView emptyView;
    LocalDatabaseHelper dbHelper;

    public LoginHistoryAdapter(TextView paramTextView, Context paramContext)
    {
        this.context = paramContext;
        this.accountList = loadAccounts();
        this.inflater = LayoutInflater.from(paramContext);
        this.emptyView = paramTextView;
    }

    @Override
    public final int getCount()
    {
        return this.accountList.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return Integer.valueOf(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int position, View paramView, ViewGroup paramViewGroup)
    {
        ProgressDialog holder = null;
        if (paramView == null) {
            paramView = this.inflater.inflate(ResourceUtil.getLayoutId(this.context, "xd_list_item"), paramViewGroup, false);
            holder = new ProgressDialog(this);
            holder.messageView = ((TextView)paramView.findViewById(ResourceUtil.getId(this.context, "history_account")));
            holder.logoImage = ((ImageView)paramView.findViewById(ResourceUtil.getId(this.context, "item_close")));
            paramView.setTag(holder);
        } else {
            holder = (ProgressDialog)paramView.getTag();
        }
        // recycled rows must delete the entry they currently show
        holder.logoImage.setOnClickListener(new HistoryDeleteClickListener(this, position));
        holder.messageView.setText(this.accountList.get(position).name);
        return paramView;
    }

    private ArrayList<AccountRecord> loadAccounts()
    {
        ArrayList<AccountRecord> localArrayList = new ArrayList<AccountRecord>();
        this.dbHelper = new LocalDatabaseHelper(this.context);
        SQLiteDatabase localSQLiteDatabase = this.dbHelper.getReadableDatabase();
        String str1 = "select name,pwd from user order by time desc";
        String[] arrayOfString = null;
        try {
            Cursor localCursor = localSQLiteDatabase.rawQuery(str1, arrayOfString);
            for (AccountRecord localAccount = null; localCursor.moveToNext(); ) {
                localAccount = new AccountRecord();
                localAccount.name = localCursor.getString(0);
                localAccount.password = localCursor.getString(1);
                localArrayList.add(localAccount);
            }
            localCursor.close();
            localSQLiteDatabase.close();
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        return localArrayList;
    }
}
