/*
 * Serves as the game-facing singleton of the SDK: it stores the game's callbacks, the current
 * activity and the login and init flags. It forwards each request to the init, login, pay, upload
 * and exit helpers together with one shared SdkEventHandler. Those helpers report back through
 * that handler, which reads the stored callbacks, so each callback must be registered by its
 * method before the matching result arrives. initSdk should run first, because it stores the
 * activity that isLogined and the handler use.
 */
package com.zenlelix.sdk;

import android.app.Activity;
import android.content.Intent;

import com.zenlelix.dialog.ExitGameHelper;
import com.zenlelix.dialog.UserInfoUploader;
import com.zenlelix.entry.SdkLogger;
import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.init.InitRequester;
import com.zenlelix.login.LoginRequestListener;
import com.zenlelix.login.LoginService;
import com.zenlelix.pay.PayInitializer;
import com.zenlelix.sdk.callback.ExitCallback;
import com.zenlelix.sdk.callback.InitCallback;
import com.zenlelix.sdk.callback.LoginCallback;
import com.zenlelix.sdk.callback.LogoutCallback;
import com.zenlelix.sdk.callback.PayCallback;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

import java.util.HashMap;

public class SDKEntry {
	/**
	 * volatile lets the double-checked locking in getSdkInstance publish a fully built instance.
	 */
	private static volatile SDKEntry sdkInstance = null;
	public LoginRequestListener loginManager;
	InitCallback initCallback;
	LoginCallback loginCallback;
	PayCallback payCallback;
	LogoutCallback logoutCallback;
	ExitCallback exitCallback;
	HashMap<String,Object> payParams;
	public boolean logined = false;
	public boolean initialized = false;
	Activity activity = null;
	/**
	 * One handler per instance, passed to every helper and returned by getCallBack.
	 */
	private SdkEventHandler eventHandler = new SdkEventHandler(this);
	private SDKEntry(){
		
	}
	public static SDKEntry getSdkInstance(){
		if(sdkInstance==null){
			synchronized(SDKEntry.class){
				if(sdkInstance==null){
					sdkInstance = new SDKEntry();
				}
			}
		}
		return sdkInstance;
	}
	
	public void initSdk(Activity activity, InitCallback initCallback, boolean debugMode) {
		this.activity = activity;
		this.initCallback = initCallback;
		AppConfig.debugMode = debugMode;
		AppConfig.initSetting(activity);
		SdkLogger.info("sdk init start -----XDsdkversion"+AppConfig.sdkVersion);
		InitRequester.requestInit(activity,eventHandler);
	}

	public void login(Activity activity, LoginCallback loginCallback) {
		// 显示登录界面
		SdkLogger.info("sdk login start");
		this.loginCallback = loginCallback;
		// Before init has succeeded this only requests init; onInitCallback reports to
		// initCallback and does not start the login, so login must be called again.
		if (!initialized) {
			InitRequester.requestInit(activity,eventHandler);
		}else{
			LoginService.getInstance().login(activity,eventHandler);
		}
	}
	public void uploadUserInfo(int userType, Activity activity,
			String serverid, String roleid, String roleName, String rolelevel,
			String zoneId, String zoneName, String balance, String vip) {
		SdkLogger.info("sdk uploadUserInfo");
		if(isLogined()){
			UserInfoUploader.uploadUserInfo(userType, activity, roleid, roleName, rolelevel, serverid, zoneId, zoneName, balance,
				vip,eventHandler);
		}
		
	}

	public void pay(HashMap<String, Object> params, PayCallback payCallback,Activity activity) {
		SdkLogger.info("sdk pay start");
		this.payCallback = payCallback;
		payParams= params;
		// Puts the handler into the caller's own map, and payParams keeps that map for
		// PayInitRunnable once pay init succeeds.
		payParams.put("SdkCallback", eventHandler);
		PayInitializer.requestInitPay(params, activity,eventHandler);
	}

	public void exitGame(Activity activity, ExitCallback exitCallback) {
		SdkLogger.info("sdk exitGame");
		 // 退出游戏时的界面
		this.exitCallback = exitCallback;
		ExitGameHelper.exitGame(activity,eventHandler);
	}

	public void showUserCenter(Activity activity) {
		SdkLogger.info("sdk showUserCenter");
	}

	public void setSDKLogoutListener(LogoutCallback logoutCallback) {
		SdkLogger.info("sdk logOut");
		this.logoutCallback = logoutCallback;
		// With a non-null loginManager, registering also closes the floating windows, reports
		// logout success at once and clears logined.
		if (loginManager != null) {
			if (BindTipDialog.getController() != null) {
				BindTipDialog.getController().removeAllWindow();
			}
			logoutCallback.onLogoutSuccess();
			logined = false;
		}
	}

	public void logOut() {
		// isLogined shows a need-login toast when logged out, so a call in that state shows the
		// toast and does nothing else.
		if (isLogined()) { // 只有登录之后，才关闭这个悬浮界面 
			if (loginManager != null) {
				if (BindTipDialog.getController() != null) {
					BindTipDialog.getController().removeAllWindow();
				}
				if (logoutCallback != null) {
					logoutCallback.onLogoutSuccess();
				}
				logined = false;
			}
		}
	}

	/**
	 * Shows the xd_need_login toast on the stored activity whenever logined is false, so initSdk
	 * must have set activity before any call.
	 */
	public boolean isLogined() {
		if (!logined) {
			ToastUtil.show(activity, activity.getString(ResourceUtil
					.getStringId(activity, "xd_need_login")));
		}

		return logined;
	}

	public void handleResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 1 is payment: result 1 reports success with code 0, result 2 reports a
		// closed payment as failure with code 1, and other results are ignored; pay must have set
		// payCallback.
		case 1: // 支付请求
			switch (resultCode) {
			case 1:
				payCallback.onPaySuccess(0,
						"pay--success");// 支付成功
				SdkLogger.info("pay--success");
				break;
			case 2:
				SdkLogger.info("pay--close");
				payCallback.onPayFailed(1,
						"pay--close");// 支付失败
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}
	public SdkCallback getCallBack(){
		return eventHandler;
	}
}
