package com.zaldezo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类介绍：设备信息、配置读取、编码与页面跳转工具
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

	public static String getImei(Context context)
	{
		String imei = null;
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			// 无权限或系统不再允许读取
		}
		if (getTextIsNull(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei == null ? "" : imei;
	}

	public static String getLocalMacAddress(Context context)
	{
		return "";
	}

	public static String getDeviceVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel()
	{
		return Build.MODEL;
	}

	public static String getImsi(Context context)
	{
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIccid(Context context)
	{
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getVersionName(Context context)
	{
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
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
		return HashUtil.getMD5(str);
	}

	public static boolean getTextIsNull(String str)
	{
		return str == null || str.trim().equals("");
	}

	public static String getSharedPreferences(Context context, String file, String key)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setSharedPreferences(String file, String key, String value, Context context)
	{
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * 读取收件箱最新一条短信中的验证码
	 */
	public static String getSmsFromPhone(Context context)
	{
		String code = "";
		try {
			Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"body"}, null, null, "date desc");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					Matcher m = Pattern.compile("\\d{4,8}").matcher(cursor.getString(0));
					if (m.find()) {
						code = m.group();
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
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

	public static boolean isForeground(Context context, String className)
	{
		List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null && className.equals(tasks.get(0).topActivity.getClassName());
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

	public static void startActivityForResult(Activity activity, Bundle extras, Class<?> cls, int requestCode)
	{
		Intent intent = new Intent(activity, cls);
		intent.putExtras(extras);
		activity.startActivityForResult(intent, requestCode);
	}
}
