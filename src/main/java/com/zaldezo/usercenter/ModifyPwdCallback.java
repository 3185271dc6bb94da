/*
 * Handles the reply to a password change. On 0 it toasts success, stores the new password under
 * "password" in shared preferences, updates the saved account through DBHelper, and restarts
 * UserCenterActivity with status "usercenter". Codes -1, -2 and -9 toast their own errors, and
 * other codes show nothing. All UI work goes through the static UserCenterModifyPwd.context.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.DBHelper;
import com.zaldezo.util.Utils;

final class ModifyPwdCallback extends ResponseHandler {
	
	/**
	 * Kept so that the local copies are updated only after the server has accepted the change.
	 */
	private String newPassword;

	private String account;

	ModifyPwdCallback(UserCenterModifyPwd page,
			Activity activity,String msg,String newPassword,String account) {
		super(activity,msg);
		this.newPassword = newPassword;
		this.account = account;
	}

	@Override
	public void onSuccess(int code, String msg) {
		if (code == 0) { // 远程密码修改成功
			ToastUtil.show(
					UserCenterModifyPwd.context,
					UserCenterModifyPwd.context.getString(ResourceUtil
							.getStringId(UserCenterModifyPwd.context,
									"zaldezo_modify_pwd_success")));
			
			SharedPreferences.Editor editor = UserCenterModifyPwd.context
					.getSharedPreferences("zenlelix", Context.MODE_PRIVATE)
					.edit();
			editor.putString("password", newPassword);
			// commit writes synchronously, so the new value is saved before the database update
			// and the activity restart.
			editor.commit();

			DBHelper.updateSqlPwd(account, newPassword,
					UserCenterModifyPwd.context);

			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing UserCenterActivity
			// in the task instead of stacking a new copy on top.
			Utils.startActivity(UserCenterModifyPwd.context,
					UserCenterActivity.class, bundle,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);

		} else if (code == -1) { // 远程密码修改失败
			ToastUtil.show(
					UserCenterModifyPwd.context,
					UserCenterModifyPwd.context.getString(ResourceUtil
							.getStringId(UserCenterModifyPwd.context,
									"zaldezo_modify_pwd_fail")));
		} else if (code == -2) { // 网络参数错误
			ToastUtil.show(
					UserCenterModifyPwd.context,
					UserCenterModifyPwd.context.getString(ResourceUtil
							.getStringId(UserCenterModifyPwd.context,
									"zaldezo_http_param_error")));
		} else if (code == -9) {
			ToastUtil.show(UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil
							.getStringId(UserCenterModifyPwd.context,"zaldezo_input_wrong_pwd")));
		}
	}

	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(UserCenterModifyPwd.context,UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(UserCenterModifyPwd.context,"zaldezo_request_time_out_tip")));
	}

}
