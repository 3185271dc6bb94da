/*
 * Handles the server reply for a band-phone request started from UserCenterBandPhone. Code 0 shows
 * a success toast and returns to UserCenterActivity, code -1 shows a failure toast, and a failed
 * request shows the timeout tip.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

final class BandPhoneCallback extends ResponseHandler {
	private UserCenterBandPhone owner;

	BandPhoneCallback(UserCenterBandPhone bandPhone, Activity activity, String tip) {
		super(activity, tip);
		owner=bandPhone;
	}

	@Override
	public final void onSuccess(int code, String jsonStr) {
		System.out.println("code=" + code + ",msg=" + jsonStr);
		// Codes other than 0 and -1 show nothing at all.
		if(code==0){
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_phone_success")));
			Bundle bundle=new Bundle();
			bundle.putString("status", "usercenter");
			// If UserCenterActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
			// activities above it instead of stacking a new copy on top of this page.
			Utils.startActivity(owner.context, UserCenterActivity.class,bundle ,Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else if(code ==-1){
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_phone_fail")));
		}
	}

	@Override
	public final void onError(int statusCode, String responseContent) {
		ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_request_time_out_tip")));
	}
}
