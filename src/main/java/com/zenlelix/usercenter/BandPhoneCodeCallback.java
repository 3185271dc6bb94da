/*
 * Handles the reply to a request for a bind-phone verification code. On code 0 it stores the token
 * from the JSON body on the page, allows the message send and calls the page's getCodeSuccess.
 * Codes -1, -7, -8 and -9 each show their own toast, and a failed request shows the time-out
 * string.
 */
package com.zenlelix.usercenter;

import android.app.Activity;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

//用户中心绑定手机获取验证码回调函数
final class BandPhoneCodeCallback extends HttpCallback {

	private UserCenterBandPhone page;

	// 构造器
	BandPhoneCodeCallback(UserCenterBandPhone page, Activity context, String loadMessage) {
		super(context, loadMessage);
		this.page = page;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// 处理http请求成功后的回调方法，可以通过code判断请求是否成功，msg中带有token
		System.out.println("code=" + code);
		if (0 == code) {
			JSONObject jo;
			// If the body is not JSON or has no token key, the exception is printed and page.token
			// keeps its earlier value, yet the two steps below still run.
			try {
				jo = new JSONObject(msg);
				String token = jo.getString("token");
				page.token = token;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			page.isCanSendMsn = true;
			page.getCodeSuccess();
		} else if (-1 == code) {
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_get_phone_code_fail")));
		} else if (-7 == code) {
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_phone_hasband")));
			
		} else if (-8 == code) {
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_account_hasband")));
		} else if (-9 == code) {
			ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
							"xd_band_pwd_error")));
		}
	}

	@Override
	public final void onError(int code, String msg) {
		// 处理http请求失败后的回调方法
		ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context,
						"xd_request_time_out_tip")));
	}
}
