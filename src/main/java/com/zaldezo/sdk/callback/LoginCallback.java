/*
 * Reports login as success with a code and LoginResult, failure with a code and message, or an
 * error message alone.
 */
package com.zaldezo.sdk.callback;

import com.zaldezo.login.LoginResult;

//登陆回调接口
public interface LoginCallback {
	void onLoginSuccess(int code, LoginResult loginResult);
	void onLoginFailed(int code,String errorMsg);
	void onLoginError(String errorMsg);
}
