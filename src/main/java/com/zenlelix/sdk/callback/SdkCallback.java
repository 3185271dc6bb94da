/*
 * Reports results from the internal init, login, user-center, upload, pay and exit steps back to
 * the SDK; SdkEventHandler implements it and forwards to the game's callbacks.
 */
package com.zenlelix.sdk.callback;

import com.zenlelix.login.LoginResult;

public interface SdkCallback {
	public void onInitCallback(boolean success,String msg);
	public void onLoginCallback(int error,LoginResult result, String msg);
	public void onUserCenterCallback(boolean success,String msg);
	public void onUploadInfoCallback(boolean success,String msg);
	public void onPayFinishCallback(boolean success,String msg);
	public void onPayInitCallback(boolean success,String msg);
	public void onLogOutCallback(boolean success,String msg);
	public void onExiGameCallback(boolean success,String msg);
}
