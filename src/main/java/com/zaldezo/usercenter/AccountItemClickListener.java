package com.zaldezo.usercenter;

import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	private LoginDialog dialog;
	AccountItemClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.userEdit.setText(dialog.accountAdapter.accounts.get(position).token);
		dialog.pwdEdit.setText(dialog.accountAdapter.accounts.get(position).userName);
		dialog.hideAccountList();
	}
}
