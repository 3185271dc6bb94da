/*
 * Handles the reply to a bind-phone SMS-code request. On status 0 it locks the get-code button and
 * starts a 60-second resend countdown on the owning BindPhoneDialog. Status codes -1, -7, -8 and
 * -9 each show their own toast, and a request error shows a timeout toast.
 */
package com.zenlelix.certification;

import android.app.Activity;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

final class GetCodeCallback extends HttpCallback
{
	private BindPhoneDialog dialog;
	
	GetCodeCallback(BindPhoneDialog dialog, Activity activity,
			String progressDialogMsg) 
	{
		super(activity, progressDialogMsg);
		
		this.dialog = dialog;
	}
	
	@Override
	public final void onSuccess(int statusCode, String response) 
	{
		System.out.println("code=" + statusCode + ",msg=" + response);

		// Any status code that is not listed in this chain shows nothing.
		if (statusCode == 0)
		{
			// The button is disabled and labelled "60s" straight away, so it cannot be tapped
			// again before the first tick arrives.
			BindPhoneDialog.getCodeButton.setEnabled(false);
			BindPhoneDialog.getCodeButton.setText("60s");
			// ResendTimer is an inner class, so it needs the enclosing dialog instance. The timer
			// is stored there so a later bind submit can stop it: 60,000 ms total, ticking every
			// 1,000 ms.
			dialog.resendTimer = dialog.new ResendTimer(60 * 1000, 1000);
			dialog.resendTimer.start();
		}
		else if (statusCode == -1)
		{
			ToastUtil.show(
				BindPhoneDialog.context,
				BindPhoneDialog.context.getString(ResourceUtil.getStringId(BindPhoneDialog.context,
					"xd_get_phone_code_fail")));
		}
		else if (statusCode == -7)//手机被绑定
		{
			ToastUtil.show(
				BindPhoneDialog.context,
				BindPhoneDialog.context.getString(ResourceUtil.getStringId(BindPhoneDialog.context,
					"xd_band_phone_hasband")));
		}
		else if (statusCode == -8)
		{
			ToastUtil.show(
				BindPhoneDialog.context,
				BindPhoneDialog.context.getString(ResourceUtil.getStringId(BindPhoneDialog.context,
					"xd_band_account_hasband")));
		}
		else if (statusCode == -9)
		{
			ToastUtil.show(
				BindPhoneDialog.context,
				BindPhoneDialog.context.getString(ResourceUtil.getStringId(BindPhoneDialog.context,
					"xd_band_pwd_error")));
		}
	}

	@Override
	public final void onError(int statusCode, String errroMsg) 
	{				
		ToastUtil.show(
			BindPhoneDialog.context,
			BindPhoneDialog.context.getString(ResourceUtil.getStringId(BindPhoneDialog.context,
				"xd_request_time_out_tip")));
	}

}
