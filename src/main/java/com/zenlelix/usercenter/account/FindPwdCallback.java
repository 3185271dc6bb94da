/*
 * Handles the reply to the password recovery request, choosing the success message by the contact
 * type fixed when the request was made.
 */
package com.zenlelix.usercenter.account;

import android.app.Activity;
import android.content.Context;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

/**
 * 找回密码回调
 */
final class FindPwdCallback extends HttpCallback {

	private String type;
	private Context context;
	private RequestResultListener listener;
	
	FindPwdCallback(Activity parent, String requestingMsg, String type, 
			Context context, RequestResultListener listener) {
		super(parent, requestingMsg);
		
		this.type = type;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		if(code == 0) {
			// type is "mail" or "phone" as set in AccountActions.findpwd, so one of these two
			// branches matches for callbacks built there.
			if(type.equals("mail")) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_find_pwd_mail"))); 
			} else if(type.equals("phone")) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_find_pwd_phone"))); 
			}
		} else if(code == -1) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_find_pwd_fail")));
		} else if(code == -2) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_find_pwd_param_error")));
		} else if(code == -10) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_find_pwd_email_error")));
		} else if(code == -11) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_find_pwd_phone_error")));
		} 
		
		// Every reply reaches the listener with the server's code, including codes that showed no
		// toast, such as -3.
		listener.requestResult(code);
	}

	@Override
	public void onError(int code, String msg) {
		// A failed request shows the time-out tip and does not call the listener.
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_request_time_out_tip")));
	}

}
