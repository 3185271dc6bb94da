/*
 * Click listener that hands each clicked view to the showPopupWindow method of the activity it was
 * built with.
 */
package com.zenlelix.usercenter;

import android.view.View;

//用户中心popupMenu监听
//用于控件监听
final class PopupMenuClickListener implements View.OnClickListener {

	private UserCenterActivity activity;

	// 构造器
	PopupMenuClickListener(UserCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showPopupWindow(v);
	}
}
