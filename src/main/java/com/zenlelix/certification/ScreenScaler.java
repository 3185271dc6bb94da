package com.zenlelix.certification;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与相对设计稿（1280x720）的缩放比例
 */
public class ScreenScaler
{
	public int screenWidth;
	public int screenHeight;
	public float widthScale;
	public float heightScale;

	public ScreenScaler(Activity activity)
	{
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		boolean landscape = screenWidth > screenHeight;
		widthScale = screenWidth / (landscape ? 1280f : 720f);
		heightScale = screenHeight / (landscape ? 720f : 1280f);
	}
}
