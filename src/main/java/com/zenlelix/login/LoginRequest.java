package com.zenlelix.login;

import android.content.Context;

import com.zenlelix.sdk.callback.SdkCallback;

import java.util.HashMap;

/**
 * 类介绍：登录框的登录请求；登录成功后关闭登录框
 */
public class LoginRequest implements LoginRequestListener {

	private LoginDialog loginDialog;

	@Override
	public void login(HashMap<String, Object> params, Context context, SdkCallback callback) {
		loginDialog = (LoginDialog) params.get("loginDialog");
		LoginManager.loginLogic(this, context, (String) params.get("uname"), (String) params.get("pwd"), callback);
	}

	@Override
	public void RequestResult(int status) {
		if (status == 0 && loginDialog != null) {
			loginDialog.dismiss();
		}
	}
}
