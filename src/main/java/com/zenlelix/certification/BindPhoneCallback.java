/*
 * Handles the server's reply to a phone-binding request sent from BindPhoneDialog. Status 0 closes
 * the dialog with a success toast, and -1 leaves it open with a failure toast. A request error
 * shows a timeout toast. Every toast reads the static BindPhoneDialog.context, so that dialog must
 * have been constructed first.
 */
package com.zenlelix.certification;

import android.app.Activity;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

final class BindPhoneCallback extends HttpCallback
{
	private BindPhoneDialog dialog;
	
	BindPhoneCallback(BindPhoneDialog dialog, Activity activity,
			String progressDialogMsg) 
	{
		// The activity and progress message go to HttpCallback; only the dialog reference is kept
		// here.
		super(activity, progressDialogMsg);
		
		this.dialog = dialog;
	}
	
	@Override
	public final void onSuccess(int statusCode, String response) 
	{
		System.out.println("code=" + statusCode + ",msg=" + response);

		// Any status code other than 0 and -1 produces no toast, only the log line above.
		if (statusCode == 0)
		{
			dialog.dismiss();
			
			ToastUtil.show(
				BindPhoneDialog.context,
				BindPhoneDialog.context.getString(ResourceUtil.getStringId(BindPhoneDialog.context,
					"xd_id_certification_suc")));
		}
		else if (statusCode == -1)
		{
			ToastUtil.show(
				BindPhoneDialog.context,
				BindPhoneDialog.context.getString(ResourceUtil.getStringId(BindPhoneDialog.context,
					"xd_band_phone_fail")));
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
