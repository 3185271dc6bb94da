/*
 * ContentObserver that, on each change, asks Utils.getSmsFromPhone for text. If the text is
 * non-empty, it sends it to the handler as a Message with what 10000.
 */
package com.zaldezo.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class SmsObserver extends ContentObserver
{
	private static Handler mHandler;
	
	private static Context context;

	public SmsObserver(Context context, Handler handler)
	{
		super(handler);
		// Context and handler are static, so each new instance replaces them for all instances.
		SmsObserver.context = context;
		SmsObserver.mHandler = handler;
	}

	@Override
	public final void onChange(boolean selfChange)
	{
		super.onChange(selfChange);
		final String msg = Utils.getSmsFromPhone(context);
		if(!msg.equals(""))
		{
			Message message = new Message();
			message.what = 10000;
			message.obj = msg;
			mHandler.sendMessage(message);
		}
	}
}
