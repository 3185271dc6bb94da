/*
 * Turns the server's reply to a band-email request into feedback on the UserCenterBandEmail page
 * it was created for. On code 0 it shows a CustomDialog whose positive button, through
 * ToUserCenterListener, reopens UserCenterActivity. Other reply codes map to toast strings, and a
 * failed request shows the timeout tip.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.dialog.CustomDialog;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

final class BandEmailCallback extends ResponseHandler {
	/**
	 * ToUserCenterListener reads this field as the context for starting the next activity, so it
	 * stays package-visible.
	 */
	final UserCenterBandEmail owner;

	BandEmailCallback(UserCenterBandEmail page, Activity activity, String msg) {
		super(activity, msg);
		owner=page;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		System.out.println("code="+code+",msg="+msg);
		// Codes 1, -7, -8 and -9 each have their own message. Any other code, for example -3,
		// falls to the generic default string.
		switch (code){
		case 0:
			CustomDialog alert=new CustomDialog(owner);
			alert.setPositiveButton(new ToUserCenterListener(this));
			alert.Create().show();
			break;
		case 1:
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_1")));
			break;
		case -7:
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_7")));
			break;
		case -8:
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_8")));
			break;
		case -9:
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_9")));
			break;

		default:
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_fu1")));
			break;
		}
	}

	@Override
	public final void onError(int code, String msg) {
		ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_request_time_out_tip")));
	}
}
