/*
 * Deletes one saved account from the login history dropdown when its delete icon is clicked. It
 * works directly on the adapter's package-level fields. If the account is the one remembered in
 * SharedPreferences, those credentials are cleared. The row is then deleted from the local user
 * table and removed from the list. When the list becomes empty the placeholder view is shown, and
 * finally the adapter is told to redraw.
 */
package com.zenlelix.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.zenlelix.util.LocalDatabaseHelper;

final class HistoryDeleteClickListener
        implements View.OnClickListener
{
    private LoginHistoryAdapter adapter;
    /**
     * Captured when the row was bound; it must still index the same entry in accountList when
     * clicked.
     */
    private int position;

    HistoryDeleteClickListener(LoginHistoryAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String account = this.adapter.accountList.get(this.position).name;

        SharedPreferences prefs = this.adapter.context.getSharedPreferences("zenlelix_self", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored credentials are cleared only when they belong to the account being deleted, so
        // the next login screen does not prefill them.
        if (account.equals(prefs.getString("username", "")))
        {
            editor.remove("username");
            editor.remove("password");
            editor.commit();
        }

        this.adapter.dbHelper = new LocalDatabaseHelper(this.adapter.context);
        SQLiteDatabase db = this.adapter.dbHelper.getReadableDatabase();
        // The name is passed as a bound argument rather than built into the SQL text.
        db.execSQL("delete from user where name = ?", new Object[] { this.adapter.accountList.get(this.position).name });
        db.close();
        // Later entries shift down one index; notifyDataSetChanged rebinds each row through
        // getView with fresh positions.
        this.adapter.accountList.remove(this.position);
        if (this.adapter.accountList.size() == 0) {
            this.adapter.emptyView.setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();
    }
}
