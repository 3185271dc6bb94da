package com.zenlelix.login;

import android.app.Activity;

import com.zenlelix.SecondUi.login.FragmentSwitcher;
import com.zenlelix.util.ToastUtil;

/**
 * 类介绍：登录后账号未实名时打开认证框（手机认证，可切换到实名认证）
 */
public final class CertificationTips {

	public static void openCertificationTip(Activity activity, String info, String msg, String nowMillis) {
		new FragmentSwitcher(activity).Create().show();
		if (info != null && !info.equals("")) {
			ToastUtil.show(activity, info);
		}
	}
}
