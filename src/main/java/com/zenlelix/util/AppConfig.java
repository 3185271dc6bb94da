package com.zenlelix.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 类介绍：SDK的配置与登录状态（初始化配置由 init 应答填写）
 */
public final class AppConfig
{
	public static boolean debugMode = false;
	public static String sdkVersion = "1.5.3";
	public static String platform = "android";

	public static String appId;						// 游戏编号
	public static String clientId;					// 渠道号
	public static String ifa;						// 设备标识
	public static String version;					// 系统版本
	public static String apiUrl;					// 服务器地址

	public static String uid;
	public static String userName;
	public static String token;
	public static String realName;
	public static boolean isPhoneBind = false;
	public static boolean isMailBind = false;
	public static String phone = "";
	public static String mail = "";

	public static String noticeTitle = "";
	public static String noticeContent = "";
	public static String servicePhone = "";
	public static String serviceQQ = "";
	public static String serviceWeChat = "";
	public static String serviceTime = "";
	public static boolean customerServiceEnabled = false;
	public static boolean phoneRegister = false;
	public static boolean emailEnabled = false;
	public static boolean agreeEnabled = true;
	public static boolean showLogo = true;
	public static String certificationState = "1";
	public static String certificationInfo = "";
	public static boolean secondUi = false;

	// 主题颜色
	public static String L = "#FF9A3D";
	public static String M = "#3D8BFF";
	public static String buttonColor = "#3D8BFF";

	public static void initSetting(Context context)
	{
		appId = Utils.getParamCnfValuebyKey(context, "xdsdk.cnf", "XD_GAME_ID");
		clientId = Utils.GetApplicationMetaData(context, "channel_id");
		apiUrl = Utils.GetApplicationMetaData(context, "xd_api_url");
		ifa = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		version = Build.VERSION.RELEASE;
	}
}
