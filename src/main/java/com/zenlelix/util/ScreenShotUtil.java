package com.zenlelix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 类介绍：把注册成功的页面（账号与密码）截图保存到相册目录
 */
public final class ScreenShotUtil
{
	public static boolean shot(Activity activity)
	{
		return save(activity, activity.getWindow().getDecorView());
	}

	public static boolean shotByDialog(Context context, Dialog dialog)
	{
		return save(context, dialog.getWindow().getDecorView());
	}

	private static boolean save(Context context, View view)
	{
		try {
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(dir, "account_" + System.currentTimeMillis() + ".png"))) {
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} catch (Exception e) {
			return false;
		}
	}
}
