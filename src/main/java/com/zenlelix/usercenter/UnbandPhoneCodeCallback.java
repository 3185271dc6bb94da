/*
 * Handles the reply to a request for an unbind-phone verification code. Code 0 calls the page's
 * getCodeSuccess, and codes -11, -2 and -1 show their own toasts through page.act; a failed
 * request shows the time-out string.
 */
package com.zenlelix.usercenter;

import android.app.Activity;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

//用户中心解绑手机获取验证码回调函数
final class UnbandPhoneCodeCallback extends HttpCallback {

	private UserCenterUnbandPhone page;

	// 构造器
	UnbandPhoneCodeCallback(UserCenterUnbandPhone page, Activity context, String loadMessage) {
		super(context, loadMessage);
		this.page = page;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// 处理http请求成功后的回调方法，可以通过code判断请求是否成功
		if (0 == code) {
			page.getCodeSuccess();
		} else if (-11 == code) {
			ToastUtil.show( page.act, page.act.getString(ResourceUtil.getStringId(
					page.act, "xd_your_account_unbind_phone")));
		} else if (-2 == code) {
			ToastUtil.show( page.act, page.act.getString(ResourceUtil.getStringId(
					page.act, "xd_find_pwd_param_error")));
		} else if (-1 == code) {
			ToastUtil.show( page.act, page.act.getString(ResourceUtil.getStringId(
					page.act, "xd_your_send_code_error")));
		}
	} 

	@Override
	public final void onError(int code, String msg) {
		// 处理http请求失败后的回调方法
		ToastUtil.show( page.act, page.act.getString(ResourceUtil.getStringId(
						page.act, "xd_request_time_out_tip")));
	}
}
