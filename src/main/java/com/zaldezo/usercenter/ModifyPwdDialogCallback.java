/*
 * Handles the reply to a password-change post from ModifyPwdDialog. On code 0 it shows a success
 * toast, writes the new password into the "zenlelix" preferences, updates the stored row for the
 * username through DBHelper and returns to the login page, so the next login screen prefills the
 * new password. Codes -1, -2 and -9 each show their own toast, other codes show nothing, and
 * onError always shows the timeout toast.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zaldezo.util.DBHelper;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

final class ModifyPwdDialogCallback extends ResponseHandler {

	private ModifyPwdDialog dialog;
	private String newPwd;
	private String uname;
	
	ModifyPwdDialogCallback(ModifyPwdDialog dialog, Activity activity, String msg,
			String newPwd, String uname) {
		super(activity, msg);
		this.dialog = dialog;
		this.newPwd = newPwd;
		this.uname = uname;
	}

	@Override
	public void onSuccess(int code, String msg) {
		if (code == 0) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_modify_pwd_success")));
			SharedPreferences sharedPref = dialog.context.getSharedPreferences("zenlelix", Context.MODE_PRIVATE);
			SharedPreferences.Editor putEditor = sharedPref.edit();
			putEditor.putString("password", newPwd);
			// commit writes synchronously, so the preference is saved before the new LoginPage
			// below reads "password" to prefill the field.
			putEditor.commit();
			
			// Keeps the saved-accounts table in step with the preference, so the dropdown offers
			// the new password for this username.
			DBHelper.updateSqlPwd(uname, newPwd, dialog.context);
			
			new LoginPage(dialog.dialog, ResourceUtil.getLayoutId(dialog.context,"zaldezo_login_dialog"));
		} else if (code==-1) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_modify_pwd_fail")));
		} else if (code==-2) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_http_param_error")));
		} else if (code==-9) {
			ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_input_wrong_pwd")));
		}
	}

	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(dialog.context, dialog.context.getString(ResourceUtil.getStringId(dialog.context,"zaldezo_request_time_out_tip")));
	}
}
