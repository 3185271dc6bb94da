/*
 * Positive-button action for the success dialog built in BandEmailCallback. It starts
 * UserCenterActivity with status "usercenter" and FLAG_ACTIVITY_CLEAR_TOP, using the callback's
 * UserCenterBandEmail page as the starting context.
 */
package com.zaldezo.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zaldezo.util.Utils;

final class ToUserCenterListener implements DialogInterface.OnClickListener {
	private BandEmailCallback callback;

	ToUserCenterListener(BandEmailCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Bundle bundle=new Bundle();
		bundle.putString("status", "usercenter");
		Utils.startActivity(callback.owner, UserCenterActivity.class,bundle ,Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
