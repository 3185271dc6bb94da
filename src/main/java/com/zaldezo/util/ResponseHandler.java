/*
 * Base callback for HTTP replies. Building it with an activity posts a loading runnable to the UI
 * thread. respond then calls Logger.dismiss and passes the reply to onSuccess or onError, which
 * subclasses implement.
 */
package com.zaldezo.util;

import android.app.Activity;
import android.util.Log;

import com.zaldezo.common.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类介绍：SDK与服务器HTTP通讯的回调类
 */
public abstract class ResponseHandler implements HttpUtil.ResponseListener
{
	private static String TAG = "ShHttpResponse";
	
	private Activity activity = null;
	
	public abstract void onSuccess(int code, String msg);
	public abstract void onError(int code, String msg);
	
	public ResponseHandler(Activity activity, String msg) 
	{
		if(activity != null)
		{
			this.activity = activity;
			activity.runOnUiThread(new LoadingRunnable(this, activity, msg));
		}
	}

	@Override
	public void respond(String result, int statusCode, String responseMessage)
	{
		Logger.i("code=" + statusCode + ";json=" + result + ";message=" +responseMessage);
		if(activity != null)
		{
			Logger.dismiss();
		}
		if(statusCode == 200)
		{
			try
			{
				JSONObject json = new JSONObject(result);
				// onSuccess gets the server's ret and msg fields, not the HTTP code: the body
				// {"ret":0,"msg":"ok"} gives onSuccess(0, "ok").
				onSuccess(json.getInt("ret"), json.getString("msg"));
			}
			catch (JSONException e)
			{
				Log.e(TAG, e.getLocalizedMessage());
				// A malformed body or a missing key reports the HTTP status, here 200, together
				// with the parse error text.
				onError(statusCode, e.getLocalizedMessage());
			}
		}
		else
		{
			onError(statusCode, responseMessage);
		}
	}
	
}
