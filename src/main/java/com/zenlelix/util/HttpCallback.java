package com.zenlelix.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zenlelix.entry.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类介绍：SDK与服务器HTTP通讯的回调类；有Activity时请求期间显示加载框
 */
public abstract class HttpCallback
{
	private static ProgressDialog loading;

	private Activity activity = null;

	public abstract void onSuccess(int code, String msg);
	public abstract void onError(int code, String msg);

	public HttpCallback(final Activity activity, final String msg)
	{
		if (activity != null)
		{
			this.activity = activity;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismiss();
					if (!activity.isFinishing()) {
						loading = new ProgressDialog(activity);
						loading.setMessage(msg);
						loading.setCancelable(false);
						loading.show();
					}
				}
			});
		}
	}

	private static void dismiss()
	{
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		loading = null;
	}

	/** HttpClient 在主线程回调：body 为应答内容，statusCode 为HTTP状态（网络失败时为 -1） */
	public void respond(String body, int statusCode, String statusMessage)
	{
		SdkLogger.info("code=" + statusCode + ";json=" + body + ";message=" + statusMessage);
		if (activity != null) {
			dismiss();
		}
		if (statusCode == 200) {
			try {
				JSONObject json = new JSONObject(body);
				onSuccess(json.getInt("ret"), json.getString("msg"));
			} catch (JSONException e) {
				onError(statusCode, e.getLocalizedMessage());
			}
		} else {
			onError(statusCode, statusMessage);
		}
	}
}
