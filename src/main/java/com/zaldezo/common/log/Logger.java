package com.zaldezo.common.log;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.zaldezo.util.SdkConfig;

/**
 * 类介绍：SDK日志输出与网络请求时的加载框
 */
public final class Logger
{
	private static final String TAG = "zaldezo";

	private static ProgressDialog loading;

	public static void i(String msg)
	{
		if (SdkConfig.debugMode) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg)
	{
		Log.e(TAG, String.valueOf(msg));
	}

	public static void show(Activity activity, String message)
	{
		dismiss();
		if (activity.isFinishing()) {
			return;
		}
		loading = new ProgressDialog(activity);
		loading.setMessage(message);
		loading.setCancelable(false);
		loading.show();
	}

	public static void dismiss()
	{
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		loading = null;
	}
}
