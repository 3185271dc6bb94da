/*
 * Handles the server reply to a bind-email request made from UserCenterBandEmail. A zero code
 * opens a BindTipDialog whose confirm button, through BandEmailDialogListener, returns to
 * UserCenterActivity. Every other code, and any failed request, shows a toast whose text comes
 * from a string resource looked up by name.
 */
package com.zenlelix.usercenter;

import android.app.Activity;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

//用户中心绑定邮箱回调函数
final class BandEmailCallback extends HttpCallback {

	/**
	 * Package-private so that BandEmailDialogListener can reach the page through this callback.
	 */
	final UserCenterBandEmail page;

	// 构造器
	BandEmailCallback(UserCenterBandEmail page, Activity context, String loadMessage) {
		super(context, loadMessage);
		this.page = page;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// 处理http请求成功后的回调方法，可以通过code判断请求是否成功
		System.out.println("code=" + code + ",msg=" + msg);
		// Codes 1, -7, -8 and -9 each map to their own failure string, and any other non-zero code
		// falls to the generic string in default.
		switch (code) {
		// 成功，弹出绑定提示对话框
		case 0:
			BindTipDialog dialog = new BindTipDialog(page);
			dialog.setPositiveButton(new BandEmailDialogListener(this));
			dialog.Create().show();
			break;
		case 1:
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_email_fail_1")));
			break;
		case -7:
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_email_fail_7")));
			break;
		case -8:
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_email_fail_8")));
			break;
		case -9:
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_email_fail_9")));
			break;
		default:
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_email_fail_fu1")));
		}
	}

	@Override
	public final void onError(int code, String msg) {
		// 处理http请求失败后的回调方法
		ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
						"xd_request_time_out_tip")));
	}
}
