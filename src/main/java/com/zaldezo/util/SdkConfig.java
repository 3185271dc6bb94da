/*
 * Static settings shared across the process: build constants, server and channel identifiers,
 * device details and feature flags that other code reads and writes directly. initSetting fills
 * gameId, channelId and apiUrl from application meta-data, packageCode from param.cnf, and imei
 * and version from Utils. Until initSetting runs, those fields stay null.
 */
package com.zaldezo.util;

import android.content.Context;

public final class SdkConfig
{
	/**
	 * Flags default to false and the notice strings to empty. Code that reads them before anything
	 * else sets them sees each feature as off and no notice text.
	 */
	public static boolean debugMode = false;
	
	public static String platform = "Android";
	
	public static String sdkVersion = "1.5.3";
	
	public static String userName;
	
	public static String channelId;				// 渠道号
	public static String gameId;					// 游戏编号
	public static String packageCode;				// 包编号
	public static String uid;
	public static String apiUrl;				// 服务器地址
	public static String servicePhone;
	public static String serviceQq;
	public static String serviceWechat;
	public static String serviceTime;
	
	public static String phone;
	public static String mail;
	public static String imei;
	
	//系统版本
	public static String version;
	
	public static boolean thirdLogin = false;
	
	public static boolean thirdPay = false;
	
	public static String token;
	
	public static boolean phoneRegister = false;
	
	public static boolean smsListening = false;
	
	public static boolean showService = false;
	
	public static boolean emailEnabled = false;
	
	public static boolean fullScreen = false;
	
	public static String noticeTitle = "";
	public static String noticeContent = "";
	
	public static boolean phoneBound = false;
	
	public static boolean mailBound = false;
	
	/**
	 * 初始化参数
	 * @param context
	 */
	public static void initSetting(Context context)
	{
		// 初始化配置参数
		gameId = Utils.GetApplicationMetaData(context, "xd_game_id");
		channelId = Utils.GetApplicationMetaData(context, "xd_channel_id");
		// PACKAGE_CODE comes from the param.cnf file through Utils, not from manifest meta-data
		// like the values around it.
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
