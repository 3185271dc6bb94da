package com.zaldezo.usercenter;

import android.content.DialogInterface;

import com.zaldezo.dialog.DialogBuilder;

final class ClearInputsClickListener implements DialogInterface.OnClickListener {
	private DialogBuilder dialogBuilder;
	private BandEmailCallback2 bandEmailCallback;
	
	ClearInputsClickListener(BandEmailCallback2 bandEmailCallback,DialogBuilder alertDialogBuilder){
		this.bandEmailCallback = bandEmailCallback;
		this.dialogBuilder = alertDialogBuilder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogBuilder.dialogDismiss();
		bandEmailCallback.owner.oldPwdEdit.setText(null);
		bandEmailCallback.owner.newPwdEdit.setText(null);
	}

}
