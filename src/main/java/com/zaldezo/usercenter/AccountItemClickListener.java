/*
 * Fills the login page's user and password fields from the saved account at the tapped position,
 * then collapses the dropdown; the position indexes the adapter's accounts list directly.
 */
package com.zaldezo.usercenter;

import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	private LoginPage dialog;
	AccountItemClickListener(LoginPage dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.userEdit.setText(dialog.accountAdapter.accounts.get(position).userName);
		dialog.pwdEdit.setText(dialog.accountAdapter.accounts.get(position).password);
		dialog.hideAccountList();
	}
}
