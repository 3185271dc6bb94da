/*
 * Forwards each click to UserCenterActivity.showPopupWindow, passing the clicked view along.
 */
package com.zaldezo.usercenter;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
	private UserCenterActivity activity;

	PopupClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showPopupWindow(v);
	}
}
