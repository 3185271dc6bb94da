/*
 * Handles the server reply to an email-binding request made by a BindEmailDialog. A code of 0
 * opens a builder dialog whose positive button clears the owner's password and email inputs. Every
 * other code shows a toast chosen by code, and a failed request shows the timeout text.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.app.Dialog;

import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

//功能描述：邮箱绑定返回网络调试结果
final class BindEmailDialogCallback extends ResponseHandler {

	/**
	 * Package-visible so that ClearInputsClickListener can reach the owner's input fields after a
	 * successful bind.
	 */
	final BindEmailDialog owner;
	
	BindEmailDialogCallback(BindEmailDialog dialog,Activity act,String loadingText){
		super(act, loadingText);
		this.owner = dialog;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code="+code+",msg="+msg);
		// Each of the known failure codes -9, -8, -7 and 1 maps to its own string. Any other
		// nonzero code, for example -3, falls through to the generic failure string.
		switch (code) {
		case 0: //邮箱绑定成功
			DialogBuilder createDialogBuilder = new DialogBuilder(owner.context);
			// The listener is given this callback rather than the dialog, and it reads owner only
			// when clicked. It also keeps the builder so it can dismiss the dialog.
			android.content.DialogInterface.OnClickListener clickListener = new ClearInputsClickListener(this, createDialogBuilder);
			createDialogBuilder.setPositiveButton(clickListener);
			Dialog usercenter = createDialogBuilder.Create();
			usercenter.show();
			break;
		case -9:
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_9")));
			break;
		case -8:
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_8")));
			break;
		case -7:
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_7")));
			break;
		case 1:
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_1")));
			break;
		default: //其他错误
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_email_fail_fu1")));
			break;
		}
	}

	@Override
	public void onError(int code, String msg) {
		// code and msg are ignored here, so every failed request shows the same timeout text.
		ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_request_time_out_tip")));
	}
}
