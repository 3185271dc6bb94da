/*
 * Handles the reply to the request for a phone verification code: on success it locks the send
 * button and starts a countdown on it, and on known failure codes it shows a toast.
 */
package com.zenlelix.usercenter.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.zenlelix.register.RegistHelper.RegistCodeTimer;
import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

/**
 * 绑定手机获取验证码回调
 */
final class BandPhoneCodeCallback extends HttpCallback {

	private Button codeButton;
	private Context context;
	private RequestResultListener listener;
	
	BandPhoneCodeCallback(Activity parent, String requestingMsg, 
			Context context, RequestResultListener listener, Button codeButton) {
		super(parent, requestingMsg);
		
		this.context = context;
		this.listener = listener;
		this.codeButton = codeButton;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// The button is disabled and labelled "60s" before RegistCodeTimer starts with 60000 and
		// 1000, so it cannot be pressed again while the count runs.
		if(code == 0) {
			codeButton.setEnabled(false);
			codeButton.setText("60s");
			(new RegistCodeTimer(context, 
					codeButton, 60000L, 1000L)).start();
		} else if(code == -1) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_get_phone_code_fail")));
		} else if(code == -7) { // 该手机号已被绑定
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_phone_hasband")));
		} else if(code == -8) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_account_hasband")));
		} else if(code == -9) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_pwd_error")));
		}
		// The listener gets the fixed value 2 for every reply rather than the server code, unlike
		// the other callbacks here, which forward the code.
		listener.requestResult(2);
	}

	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_request_time_out_tip")));
	}

}
