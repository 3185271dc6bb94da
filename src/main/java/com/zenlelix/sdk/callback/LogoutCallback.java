/*
 * Receives logout outcomes from SDKEntry and SdkEventHandler.
 */
package com.zenlelix.sdk.callback;

public interface LogoutCallback {
	/**
	 * 登出成功
	 */
	public void onLogoutSuccess();
	/**
	 * 登出失败
	 */
	public void onLogoutFailed();
}
