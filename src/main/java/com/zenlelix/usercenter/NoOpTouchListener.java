/*
 * Touch listener that returns false for every event, so the view's normal handling still runs; the
 * activity argument is not kept.
 */
package com.zenlelix.usercenter;

import android.view.MotionEvent;
import android.view.View;

//用户中心触摸监听，不消费事件
//用于控件监听
final class NoOpTouchListener implements View.OnTouchListener {
	NoOpTouchListener(UserCenterActivity activity) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
