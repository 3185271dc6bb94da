/*
 * Handles the reply to the password change request: on success it stores the new password locally,
 * and on every reply it forwards the server code to the listener.
 */
package com.zenlelix.usercenter.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.LocalDatabaseHelper;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

/**
 * 密码修改后的回调
 */
final class PwdModifyCallback extends HttpCallback {

	private Context context;
	private String newPassword;
	private String account;
	private RequestResultListener listener;
	
	PwdModifyCallback(Activity parent, String requestingMsg, Context context, 
			String newPassword, String account, RequestResultListener listener) {
		super(parent, requestingMsg);
		
		this.context = context;
		this.newPassword = newPassword;
		this.account = account;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		
		if(code == 0) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_modify_pwd_success"))); 
			// Only when the code is 0, the new password is written to the private "zenlelix_self"
			// preferences under "password" and then to the local database for this account.
			SharedPreferences  preference = context.getSharedPreferences("zenlelix_self", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preference.edit();
			edit.putString("password", newPassword);
			// commit writes synchronously on the calling thread and returns whether it succeeded;
			// that result is not checked here.
			edit.commit();
			LocalDatabaseHelper.updateSqlPwd(account, newPassword, context);
		} else if(code == -1) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_modify_pwd_fail")));
		} else if(code == -2) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_http_param_error")));
		} else if(code == -9) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_input_wrong_pwd")));
		} 
		
		listener.requestResult(code);
	}

	@Override
	public void onError(int code, String msg) {
		// Only a toast; neither the stored password nor the listener is touched.
		ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_request_time_out_tip")));
	}

}
