/*
 * Handles the server's reply to a real-name certification request from RealNameDialog. Status 0
 * closes the dialog with a success toast, and -1 keeps it open with a failure tip. A request error
 * shows a timeout toast. All strings come through the static RealNameDialog.context, which must
 * already be set.
 */
package com.zenlelix.certification;

import android.app.Activity;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

final class CertifyCallback extends HttpCallback
{
	private RealNameDialog dialog;
	
	CertifyCallback(RealNameDialog dialog, Activity activity,
			String progressDialogMsg) 
	{
		super(activity, progressDialogMsg);
		
		this.dialog = dialog;
	}
	
	@Override
	public final void onSuccess(int statusCode, String response) 
	{
		System.out.println("code=" + statusCode + ",msg=" + response);
		
		// Other status codes show nothing beyond the log line.
		if (statusCode == 0)
		{
			dialog.dismiss();
			
			ToastUtil.show(
				RealNameDialog.context,
				RealNameDialog.context.getString(ResourceUtil.getStringId(RealNameDialog.context,
					"xd_id_certification_suc")));
		}
		else if (statusCode == -1)
		{
			ToastUtil.show(
				RealNameDialog.context,
				RealNameDialog.context.getString(ResourceUtil.getStringId(RealNameDialog.context,
					"xd_id_certification_fail_tip")));
		}
	}

	@Override
	public final void onError(int statusCode, String errroMsg) 
	{				
		ToastUtil.show(
			RealNameDialog.context,
			RealNameDialog.context.getString(ResourceUtil.getStringId(RealNameDialog.context,
				"xd_request_time_out_tip")));
	}	
	
}
