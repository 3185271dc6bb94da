/*
 * Receives the login outcome; SdkEventHandler maps error 0, -1 and other codes to these three.
 */
package com.zenlelix.sdk.callback;

import com.zenlelix.login.LoginResult;

public interface LoginCallback {
	public void onLoginSuccess(int error, LoginResult result);  // 登入成功	
	public void onLoginFailed(int error,String msg); // 登入失败
	public void onLoginError(String msg); // 登入引起的错误
}
