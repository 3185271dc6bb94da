/*
 * Click listener that forwards a tap to the builder's positive listener. It passes the static
 * BindConfirmDialog.instance and -1, which is the value of DialogInterface.BUTTON_POSITIVE.
 */
package com.zaldezo.usercenter;

import android.view.View;

import com.zaldezo.dialog.DialogBuilder;

public final class CancelClickListener implements android.view.View.OnClickListener {
private DialogBuilder dialogBuilder;
	
	public CancelClickListener(DialogBuilder alertDialogBuilder){
		this.dialogBuilder = alertDialogBuilder;
	}
	
	@Override
	public void onClick(View v) {
		this.dialogBuilder.positiveListener.onClick(BindConfirmDialog.instance, -1);
	}

}
