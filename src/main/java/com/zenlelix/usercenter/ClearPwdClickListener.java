/*
 * Handles the positive button of the tip shown after a bind-email result of 0, dismissing the tip
 * and emptying that page's old and new password fields.
 */
package com.zenlelix.usercenter;

import android.content.DialogInterface;

import com.zenlelix.floatingView.bind.BindTipDialog;

final class ClearPwdClickListener implements DialogInterface.OnClickListener {
	
	private BandEmailDialog dialog;
	private BindTipDialog alertBuilder;
	ClearPwdClickListener(BandEmailDialog dialog, BindTipDialog alertBuilder){
		this.dialog = dialog;
		this.alertBuilder = alertBuilder;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		alertBuilder.dialogDismiss();
		dialog.oldPwdEdit.setText(null);
		dialog.newPwdEdit.setText(null);
	}
	
}
