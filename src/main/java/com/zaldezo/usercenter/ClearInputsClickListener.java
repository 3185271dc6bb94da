/*
 * Positive-button action for the email-bound confirmation. It dismisses the builder's dialog, then
 * empties the password and email fields of the BindEmailDialog it reaches through the callback's
 * owner.
 */
package com.zaldezo.usercenter;

import android.content.DialogInterface;

import com.zaldezo.dialog.DialogBuilder;

final class ClearInputsClickListener implements DialogInterface.OnClickListener {
	private DialogBuilder dialogBuilder;
	private BindEmailDialogCallback bindEmailCallback;
	
	ClearInputsClickListener(BindEmailDialogCallback bindEmailCallback,DialogBuilder alertDialogBuilder){
		this.bindEmailCallback = bindEmailCallback;
		this.dialogBuilder = alertDialogBuilder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogBuilder.dialogDismiss();
		// Calling setText(null) on a TextView leaves the field showing empty text.
		bindEmailCallback.owner.pwdEdit.setText(null);
		bindEmailCallback.owner.emailEdit.setText(null);
	}

}
