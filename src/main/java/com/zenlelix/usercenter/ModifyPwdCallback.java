/*
 * Handles the reply to a change-password request. On code 0 it shows success, writes the new
 * password to both the zenlelix_self preferences and the local database for the account, then
 * returns to UserCenterActivity. Codes -1, -2 and -9 each show a toast, and a failed request shows
 * the time-out string. Every message uses the static UserCenterModifyPwd.context rather than the
 * page argument, which is not kept.
 */
package com.zenlelix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.LocalDatabaseHelper;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

//用户中心修改密码回调函数
final class ModifyPwdCallback extends HttpCallback {

	/**
	 * Both values come from the caller at construction, because the reply body is not read to
	 * learn which account or password changed.
	 */
	private String account;
	private String newPassword;

	// 构造器
	ModifyPwdCallback(UserCenterModifyPwd page, Activity context, String loadMessage, String newPassword, String account) {
		super(context, loadMessage);
		this.newPassword = newPassword;
		this.account = account;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// 处理http请求成功后的回调方法，可以通过code判断请求是否成功
		if (0 == code) {
			// 修改成功后需要更新password存储数据信息
			ToastUtil.show( UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(
							UserCenterModifyPwd.context, "xd_modify_pwd_success")));
			SharedPreferences.Editor editor = UserCenterModifyPwd.context.getSharedPreferences(
					"zenlelix_self", Context.MODE_PRIVATE).edit();
			editor.putString("password", newPassword);
			// commit writes synchronously, so the preference holds the new password before the
			// database update and the activity switch.
			editor.commit();
			LocalDatabaseHelper.updateSqlPwd(account, newPassword, UserCenterModifyPwd.context);

			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			Utils.startActivity(UserCenterModifyPwd.context, UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (-1 == code) {
			ToastUtil.show(UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(
							UserCenterModifyPwd.context, "xd_modify_pwd_fail")));
		} else if (-2 == code) {
			ToastUtil.show(UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(
							UserCenterModifyPwd.context, "xd_http_param_error")));
		} else if (-9 == code) {
			ToastUtil.show(UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(
							UserCenterModifyPwd.context, "xd_input_wrong_pwd")));
		}
	}

	@Override
	public final void onError(int code, String msg) {
		// 处理http请求失败后的回调方法
		ToastUtil.show( UserCenterModifyPwd.context, UserCenterModifyPwd.context.getString(ResourceUtil.getStringId(
						UserCenterModifyPwd.context, "xd_request_time_out_tip")));
	}
}
