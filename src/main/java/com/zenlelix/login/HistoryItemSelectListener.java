/*
 * Fills the login dialog's user and password fields from the chosen history row, then collapses
 * the dropdown.
 */
package com.zenlelix.login;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemSelectListener
        implements AdapterView.OnItemClickListener
{
    private LoginDialogHelper helper;

    HistoryItemSelectListener(LoginDialogHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes accountList directly because the adapter's rows map one-to-one onto
        // that list.
        this.helper.userEdit.setText(this.helper.accountAdapter.accountList.get(position).name);
        this.helper.pwdEdit.setText(this.helper.accountAdapter.accountList.get(position).password);

        this.helper.collapseAccountList();
    }
}
