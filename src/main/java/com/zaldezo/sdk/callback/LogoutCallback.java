/*
 * Reports whether logging out of the account succeeded or failed, with no details.
 */
package com.zaldezo.sdk.callback;

//退出账号回调接口
public interface LogoutCallback {
	void onLogoutSuccess();

	void onLogoutFailed();
}
