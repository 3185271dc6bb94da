/*
 * Handles the reply to the email-binding request: it logs the code and message, maps known server
 * codes to toasts, and passes the raw code to the listener on every reply, while a failed request
 * shows only a time-out toast.
 */
package com.zenlelix.usercenter.account;

import android.app.Activity;
import android.content.Context;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

/**
 * 绑定邮箱的回调
 */
final class BandEmailCallback extends HttpCallback {

	private Context context;
	private RequestResultListener listener;
	
	BandEmailCallback(Activity parent, String requestingMsg, 
			Context context, RequestResultListener listener) {
		super(parent, requestingMsg);
		
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// Code 0 shows nothing here and leaves success handling to the listener; 1, -9, -8 and -7
		// each have their own message, and any other code, such as -2, falls to the generic
		// failure message.
		switch(code) {
        case 0:
                break;
        case 1:
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_email_fail_1")));
                break;
        case -9:
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_email_fail_9")));
                break;
        case -8:
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_email_fail_8")));
                break;
        case -7:
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_email_fail_7")));
                break;
        default:
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_email_fail_fu1")));
                break;
        }
		
		listener.requestResult(code);
	}

	@Override
	public void onError(int code, String msg) {
		// The listener is not called on this path, so it hears nothing when the request itself
		// fails.
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_request_time_out_tip")));
	}

}
