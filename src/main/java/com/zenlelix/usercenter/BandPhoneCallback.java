/*
 * Handles the server reply to a bind-phone request from UserCenterBandPhone. It shows a toast for
 * success or for code -1, and on success returns to UserCenterActivity; a failed request shows the
 * time-out string.
 */
package com.zenlelix.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

//用户中心绑定手机回调函数
final class BandPhoneCallback extends HttpCallback {

	private UserCenterBandPhone page;

	// 构造器
	BandPhoneCallback(UserCenterBandPhone page, Activity context, String loadMessage) {
		super(context, loadMessage);
		this.page = page;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// 处理http请求成功后的回调方法，可以通过code判断请求是否成功
		System.out.println("code=" + code + ",msg=" + msg);
		// Only 0 and -1 are handled, so any other code shows nothing and leaves the user on the
		// page.
		if (0 == code) {
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_phone_success")));


			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing UserCenterActivity
			// in the task, so the bind page does not stay on the back stack.
			Utils.startActivity(page.context, UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (-1 == code) {
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_phone_fail")));
		}
	}

	@Override
	public final void onError(int code, String msg) {
		// 处理http请求失败后的回调方法
		ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
						"xd_request_time_out_tip")));
	}
}
