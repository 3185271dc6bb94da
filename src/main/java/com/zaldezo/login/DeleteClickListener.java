/*
 * Deletes one saved account when its row's close icon is tapped. It clears the remembered
 * credentials if they belong to that account, deletes the account's row from the user table, drops
 * it from the adapter's list and refreshes the list. Once nothing remains, it shows the login
 * page's empty text.
 */
package com.zaldezo.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.zaldezo.util.DBHelper;

final class DeleteClickListener implements View.OnClickListener {

    /**
     * Captured when the row was bound and used to index adapter.accounts at click time, so it
     * relies on getView rebinding every row after each removal.
     */
    private int position;
    private AccountListAdapter adapter;

    DeleteClickListener(AccountListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String userName = adapter.accounts.get(position).userName;
        SharedPreferences sharedPreferences = adapter.context.getSharedPreferences("zenlelix",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only a stored username/password pair that matches this account is removed; credentials
        // remembered for another account stay.
        if (userName.equals(sharedPreferences.getString("username", ""))) {
            editor.remove("username");
            editor.remove("password");
            editor.commit();
        }
        adapter.dbHelper = new DBHelper(adapter.context);
        SQLiteDatabase db = adapter.dbHelper.getReadableDatabase();
        // The name is passed as a bound argument, so quotes in it need no escaping here.
        db.execSQL("delete from user where name = ?", new Object[]{adapter.accounts.get(position).userName});
        db.close();
        // Removal shifts later entries down by one; notifyDataSetChanged then reruns getView, so
        // the remaining rows get listeners for their new positions.
        adapter.accounts.remove(position);
        if (adapter.accounts.size() == 0) {
            adapter.loginDialog.emptyText.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

}
