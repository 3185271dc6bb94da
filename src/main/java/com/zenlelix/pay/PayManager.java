package com.zenlelix.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.util.HashMap;

/**
 * 类介绍：打开支付页（结果码 1 已支付，2 关闭，由 SDKEntry.handleResult 处理）
 */
public final class PayManager {

	private static PayManager instance;

	public static synchronized PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	public void pay(Activity activity, HashMap<String, Object> params) {
		Bundle bundle = (Bundle) params.get("bundle");
		int ori = activity.getRequestedOrientation();
		bundle.putString("orientation", ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || ori == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || ori == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || ori == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT ? "portrait" : "landscape");
		Intent intent = new Intent(activity, PayWindow.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}
}
