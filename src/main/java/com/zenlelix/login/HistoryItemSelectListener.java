package com.zenlelix.login;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemSelectListener
        implements AdapterView.OnItemClickListener
{
    private LoginDialogHelper helper;

    HistoryItemSelectListener(LoginDialogHelper paramLoginDialogHelper)
    {
        this.helper = paramLoginDialogHelper;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        this.helper.userEdit.setText(this.helper.accountAdapter.accountList.get(paramInt).name);
        this.helper.pwdEdit.setText(this.helper.accountAdapter.accountList.get(paramInt).password);

        this.helper.collapseAccountList();
    }
}
