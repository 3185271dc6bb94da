/*
 * Positive-button handler for the bind-email tip dialog. It dismisses the dialog, then empties the
 * password and email inputs of the given BindEmailFragment, keeping the account text.
 */
package com.zenlelix.SecondUi.login;

import android.content.DialogInterface;

import com.zenlelix.floatingView.bind.BindTipDialog;

final class ClearInputListener implements
		DialogInterface.OnClickListener {
	private BindEmailFragment act;
	private BindTipDialog dialog;

	ClearInputListener(BindEmailFragment activity, BindTipDialog d) {
		act = activity;
		dialog = d;
	}

	@Override
	public final void onClick(DialogInterface i, int j) {
		dialog.dialogDismiss();
		act.pwdInput.setText(null);
		act.emailInput.setText(null);
	}
}
