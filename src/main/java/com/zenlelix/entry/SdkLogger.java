package com.zenlelix.entry;

import android.util.Log;

import com.zenlelix.util.AppConfig;

/**
 * 类介绍：SDK日志
 */
public final class SdkLogger {

	private static final String TAG = "zenlelix";

	public static void info(String msg) {
		if (AppConfig.debugMode) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
