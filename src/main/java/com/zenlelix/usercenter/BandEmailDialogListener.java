/*
 * Confirm handler for the bind-email tip dialog: it ignores which dialog and button fired and
 * reopens UserCenterActivity with status set to usercenter, clearing the activities above it.
 */
package com.zenlelix.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zenlelix.util.Utils;

// 绑定邮箱对话确认回调
final class BandEmailDialogListener implements DialogInterface.OnClickListener {

	private BandEmailCallback callback;

	BandEmailDialogListener(BandEmailCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Bundle bundle = new Bundle();
		bundle.putString("status", "usercenter");
		Utils.startActivity(callback.page, UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
