/*
 * onTouch always returns false, so each event goes on to the view's normal handling; the activity
 * argument is not kept.
 */
package com.zaldezo.usercenter;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
	NoopTouchListener(UserCenterActivity activity) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
