/*
 * Handles the reply to the final phone-binding request from BindPhoneDialog. It toasts success on
 * 0 and failure on -1, and shows the timeout text when the request fails.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

final class BindPhoneCallback extends ResponseHandler {

	private BindPhoneDialog owner;
	
	BindPhoneCallback(BindPhoneDialog dialog,Activity activity,String msg){
		super(activity, msg);
		this.owner = dialog;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code="+code+",msg="+msg);
		// Codes other than 0 and -1 produce no message at all.
		if(code == 0) { //绑定手机成功
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_phone_success")));
		} else if(code == -1) { //失败
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_phone_fail")));
		}
	}

	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_request_time_out_tip")));
	}
}
