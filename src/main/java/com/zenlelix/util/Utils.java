package com.zenlelix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Random;

/**
 * 类介绍：配置读取、编码与页面跳转工具
 */
public final class Utils
{
	public static String GetApplicationMetaData(Context context, String key)
	{
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (data != null && data.get(key) != null) {
				return String.valueOf(data.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getParamCnfValuebyKey(Context context, String file, String key)
	{
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int i = line.indexOf('=');
				if (i > 0 && line.substring(0, i).trim().equals(key)) {
					reader.close();
					return line.substring(i + 1).trim();
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String toURLEncoded(String str)
	{
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static String getBase64(String str)
	{
		try {
			return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMD5(String str)
	{
		return Md5Util.getMD5(str);
	}

	public static boolean judgeStrNull(String str)
	{
		return str == null || str.trim().equals("");
	}

	public static boolean getTextIsNull(String str)
	{
		return judgeStrNull(str);
	}

	/** n位随机数字 */
	public static String getRandomInt(int n)
	{
		Random random = new Random();
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < n; i++) {
			digits.append(random.nextInt(10));
		}
		return digits.toString();
	}

	public static String getSharedPreferences(Context context, String file, String key)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setSharedPreferences(String file, String key, String value, Context context)
	{
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static boolean checkApkExist(Context context, String packageName)
	{
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int getAppIcon(Context context)
	{
		return context.getApplicationInfo().icon;
	}

	public static void startActivity(Context context, Class<?> cls, Bundle extras)
	{
		startActivity(context, cls, extras, 0);
	}

	public static void startActivity(Context context, Class<?> cls, Bundle extras, int flags)
	{
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.addFlags(flags);
		context.startActivity(intent);
	}
}
