/*
 * Handles the reply to an unbind-email request from UserCenterUnbandEmail. Code 0 shows the
 * send-email tip and returns to UserCenterActivity, while a failed request shows the time-out
 * string through page.act.
 */
package com.zenlelix.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

//用户中心解绑邮箱回调函数
final class UnbandEmailCallback extends HttpCallback {

	private UserCenterUnbandEmail page;

	// 构造器
	UnbandEmailCallback(UserCenterUnbandEmail page, Activity context, String loadMessage) {
		super(context, loadMessage);
		this.page = page;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// 处理http请求成功后的回调方法，可以通过code判断请求是否成功
		if (0 == code) {
			ToastUtil.show( page, page.getString(ResourceUtil.getStringId( page, "xd_send_email_tip")));
			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			Utils.startActivity(page, UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}

	@Override
	public final void onError(int code, String msg) {
		// 处理http请求失败后的回调方法
		ToastUtil.show( page.act, page.act.getString(ResourceUtil.getStringId(
						page.act, "xd_request_time_out_tip")));
	}
}
