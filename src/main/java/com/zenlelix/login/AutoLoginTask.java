package com.zenlelix.login;

import android.app.Activity;

import com.zenlelix.floatingView.LoginDialogBuilder;

import java.util.TimerTask;

/**
 * 类介绍：1.5秒后用保存的账号登录
 */
public class AutoLoginTask extends TimerTask {
	private final LoginDialogBuilder builder;
	private final String username;
	private final String password;

	public AutoLoginTask(LoginDialogBuilder builder, String username, String password) {
		this.builder = builder;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		((Activity) builder.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!AutoLoginDialog.autoLogin) {
					return;
				}
				AutoLoginDialog.autoLogin = false;
				AutoLoginDialog.instance.dismiss();
				builder.loginLogic(username, password, 1);
			}
		});
	}
}
