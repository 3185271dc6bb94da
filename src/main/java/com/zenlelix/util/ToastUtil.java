package com.zenlelix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 类介绍：弹出框封装
 */
public final class ToastUtil
{

	public static void show(Context context, String msg)
	{
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

}
