/*
 * Handles the server reply to a find-password request made from FindPwdDialog and maps each result
 * code to a toast. Code 0 with the mail login type also returns the shared dialog to the login
 * page, while the phone login type stays on the current screen. Codes other than the listed ones
 * give no feedback, and onError shows the timeout toast whatever the code.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

final class FindPwdCallback extends ResponseHandler {
	
	private FindPwdDialog dialog;
	FindPwdCallback(FindPwdDialog dialog, Activity activity, String msg) {
		super(activity, msg);
		this.dialog = dialog;
	}
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code="+code+",msg="+msg);
		if (code==0) {
			// loginType is dereferenced with equals, so FindPwdDialog must have set it before a
			// success reply arrives.
			if (dialog.loginType.equals("mail")) {
				ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_find_pwd_mail")));
				new LoginPage(dialog.dialog, ResourceUtil.getLayoutId(dialog.context,"zaldezo_login_dialog"));
			} else if(dialog.loginType.equals("phone")) {
				ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_find_pwd_phone")));
			}
		} else if (code==-1) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_find_pwd_fail")));
		} else if (code==-2) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_find_pwd_param_error")));
		} else if(code==-10) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_find_pwd_email_error")));
		} else if(code==-11) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_find_pwd_phone_error")));
		}
	}
	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_request_time_out_tip")));
	}
}
