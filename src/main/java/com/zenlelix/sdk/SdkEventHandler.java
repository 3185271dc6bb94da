/*
 * Translates results from the SDK's internal modules into calls on the game's callbacks stored in
 * SDKEntry. Each method reads the shared entry's fields, so it needs the callback and activity
 * that the matching SDKEntry method stored. Init success also sets entry.initialized, which lets
 * later login calls go to LoginService.
 */
package com.zenlelix.sdk;

import com.zenlelix.entry.SdkLogger;
import com.zenlelix.floatingView.ExitDialogBuilder;
import com.zenlelix.login.CertificationTips;
import com.zenlelix.login.LoginResult;
import com.zenlelix.pushBroadcast.BroadcastScheduler;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;

final class SdkEventHandler implements SdkCallback {
	final SDKEntry entry;
	SdkEventHandler(SDKEntry entry) {
		this.entry = entry;
	}
	@Override
	public final void onInitCallback(boolean success, String msg) {
		SdkLogger.info(msg);
		if(success){
			this.entry.initialized =true;
			entry.initCallback.onInitSuccess(0,  entry.activity.getString(ResourceUtil.getStringId(entry.activity, "xd_init_success")));
		}else{
			entry.initCallback.onInitFailed(-100,  entry.activity.getString(ResourceUtil.getStringId(entry.activity, "xd_init_fail")));
		}
	}
	@Override
	public final void onLoginCallback(int error,LoginResult result, String msg) {
		// Error 0 is success, -1 a login failure, and any other code an error reported with only
		// the message.
		if(error==0){
			ExitDialogBuilder.requestShowFloatView(entry.activity);
			// false cancels the reminder alarm set by BroadcastScheduler.
			BroadcastScheduler.startBroadcast(false, entry.activity);
			// When certificationState is "0", a certification tip opens with the current time in
			// milliseconds as a string.
			if (AppConfig.certificationState
					.equals("0"))
				CertificationTips.openCertificationTip(entry.activity, AppConfig.certificationInfo,
						msg, System.currentTimeMillis() + "");
			entry.loginCallback.onLoginSuccess(error,
					result);
		}else if(error==-1){
			entry.loginCallback.onLoginFailed(error,
					msg);
		}else{
			entry.loginCallback.onLoginError(msg);
		}
		
	}
	@Override
	public final void onUserCenterCallback(boolean success, String msg) {
		SdkLogger.info(msg);

		
	}
	@Override
	public final void onUploadInfoCallback(boolean success, String msg) {
		SdkLogger.info(msg);
		
	}
	@Override
	public final void onPayFinishCallback(boolean success, String msg) {
		SdkLogger.info(msg);
		if(success){
			entry.payCallback.onPaySuccess(0, msg);// 支付成功
		}else{
		    entry.payCallback.onPayFailed(-1, msg);// 支付失败
		}
	}
	@Override
	public final void onPayInitCallback(boolean success, String msg) {
		SdkLogger.info(msg);
		// Failure is only logged and payCallback is not told; on success the payment starts on the
		// UI thread.
		if(success){
			entry.activity.runOnUiThread(new PayInitRunnable(this));	
		}
		
	}
	@Override
	public final void onLogOutCallback(boolean success, String msg) {
		SdkLogger.info(msg);
		if(success){
			entry.logoutCallback.onLogoutSuccess();
		}else{
			entry.logoutCallback.onLogoutFailed();
		}
		
	}
	@Override
	public final void onExiGameCallback(boolean success, String msg) {
		SdkLogger.info(msg);
		// Only a successful exit reaches exitCallback.
		if(success){
			entry.exitCallback.onExit(success);
		}
		
	}

}
