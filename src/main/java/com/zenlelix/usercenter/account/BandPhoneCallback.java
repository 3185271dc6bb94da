/*
 * Handles the reply to the phone verification step, showing a toast for code 0 or -1 and passing
 * every code to the listener.
 */
package com.zenlelix.usercenter.account;

import android.app.Activity;
import android.content.Context;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

/**
 * 绑定手机回调
 */
final class BandPhoneCallback extends HttpCallback {

	private Context context;
	private RequestResultListener listener;
	
	BandPhoneCallback(Activity parent, String requestingMsg, 
			Context context, RequestResultListener listener) {
		super(parent, requestingMsg);
		
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		// Codes other than 0 and -1 show no toast; only the listener learns of them.
		if(code == 0) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_phone_success"))); 
		} else if(code == -1) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_phone_fail"))); 
		}
		listener.requestResult(code);
	}

	@Override
	public void onError(int code, String msg) {
		// Only a toast here; the listener is not told.
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_request_time_out_tip")));
	}

}
