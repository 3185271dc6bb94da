/*
 * Runnable that hands its stored activity and message to Logger.show; ResponseHandler posts it to
 * the UI thread.
 */
package com.zaldezo.util;

import android.app.Activity;

import com.zaldezo.common.log.Logger;

final class LoadingRunnable implements Runnable
{
	private Activity activity;
	private String message;

	LoadingRunnable(ResponseHandler responseHandler, Activity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void run()
	{
		Logger.show(activity, message);
	}
}
