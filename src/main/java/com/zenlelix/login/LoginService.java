package com.zenlelix.login;

import android.app.Activity;

import com.zenlelix.SecondUi.FragmentLoginActivity;
import com.zenlelix.floatingView.LoginDialogBuilder;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;

/**
 * 类介绍：按初始化配置打开登录界面：第二套界面，或登录框（有保存的账号时自动登录）
 */
public final class LoginService {

	private static LoginService instance;

	public static synchronized LoginService getInstance() {
		if (instance == null) {
			instance = new LoginService();
		}
		return instance;
	}

	public void login(Activity activity, SdkCallback callback) {
		if (AppConfig.secondUi) {
			Utils.startActivity(activity, FragmentLoginActivity.class, null);
		} else if (!Utils.getSharedPreferences(activity, "zenlelix_self", "username").equals("")) {
			new LoginDialogBuilder(activity).Create().show();
		} else {
			new LoginDialog(activity, ResourceUtil.getStyleId(activity, "xd_dialog"), callback).initLogin();
		}
	}
}
