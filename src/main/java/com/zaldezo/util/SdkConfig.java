package com.zaldezo.util;

import android.content.Context;

public final class SdkConfig
{
	public static boolean debugMode = false;
	
	public static String platform = "Android";
	
	public static String sdkVersion = "1.5.3";
	
	public static String appId;
	
	public static String channelId;				// 渠道号
	public static String gameId;					// 游戏编号
	public static String packageCode;				// 包编号
	public static String sdkTag;
	public static String apiUrl;				// 服务器地址
	public static String serverUrl;
	public static String loginUrl;
	public static String payUrl;
	public static String noticeUrl;
	
	public static String imsi;
	public static String iccid;
	public static String imei;
	
	//系统版本
	public static String version;
	
	public static boolean initialized = false;
	
	public static boolean loggedIn = false;
	
	public static String token;
	
	public static boolean hasPermission = false;
	
	public static boolean smsListening = false;
	
	public static boolean paymentEnabled = false;
	
	public static boolean networkReady = false;
	
	public static boolean fullScreen = false;
	
	public static String lastUsername = "";
	public static String lastPassword = "";
	
	public static boolean showLogo = false;
	
	public static boolean showFloat = false;
	
	/**
	 * 初始化参数
	 * @param context
	 */
	public static void initSetting(Context context)
	{
		// 初始化配置参数
		gameId = Utils.GetApplicationMetaData(context, "xd_game_id");
		channelId = Utils.GetApplicationMetaData(context, "xd_channel_id");
		packageCode = Utils.getParamCnfValuebyKey(context, "param.cnf", "PACKAGE_CODE");
		apiUrl = Utils.GetApplicationMetaData(context, "xd_api_url");
		
		//获取imei
		imei = Utils.getImei(context);
		//获取macAddress
		Utils.getLocalMacAddress(context);
		
		
		//获取系统版本号
		version= Utils.getDeviceVersion();
		// 获取设备型号
		Utils.getDeviceModel();
		
		//获取imsi
		Utils.getImsi(context);
		//获取iccid
		Utils.getIccid(context);
		
		Utils.getVersionName(context);
	}
	
}
