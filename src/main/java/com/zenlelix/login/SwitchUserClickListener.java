package com.zenlelix.login;

import android.view.View;

import com.zenlelix.floatingView.LoginDialogBuilder;
import com.zenlelix.sdk.SDKEntry;
import com.zenlelix.util.ResourceUtil;

/**
 * 类介绍：切换账号：停止自动登录，打开登录框
 */
public class SwitchUserClickListener implements View.OnClickListener {
	private final LoginDialogBuilder builder;

	public SwitchUserClickListener(LoginDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		AutoLoginDialog.timer.cancel();
		AutoLoginDialog.autoLogin = false;
		AutoLoginDialog.instance.dismiss();
		new LoginDialog(builder.context, ResourceUtil.getStyleId(builder.context, "xd_dialog"),
				SDKEntry.getSdkInstance().getCallBack()).initLogin();
	}
}
