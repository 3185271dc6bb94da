package com.zenlelix.login;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.zenlelix.util.LocalDatabaseHelper;

final class HistoryDeleteClickListener
        implements View.OnClickListener
{
    private LoginHistoryAdapter adapter;
    private int position;

    HistoryDeleteClickListener(LoginHistoryAdapter paramLoginHistoryAdapter, int paramInt)
    {
        this.adapter = paramLoginHistoryAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        String account = this.adapter.accountList.get(this.position).name;

        SharedPreferences prefs = this.adapter.context.getSharedPreferences("zenlelix_self", 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (account.equals(prefs.getString("username", "")))
        {
            editor.remove("username");
            editor.remove("password");
            editor.commit();
        }

        this.adapter.dbHelper = new LocalDatabaseHelper(this.adapter.context);
        SQLiteDatabase localSQLiteDatabase = this.adapter.dbHelper.getReadableDatabase();
        localSQLiteDatabase.execSQL("delete from user where name = ?", new Object[] { this.adapter.accountList.get(this.position).name });
        localSQLiteDatabase.close();
        this.adapter.accountList.remove(this.position);
        if (this.adapter.accountList.size() == 0) {
            this.adapter.emptyView.setVisibility(0);
        }
        this.adapter.notifyDataSetChanged();
    }
}
