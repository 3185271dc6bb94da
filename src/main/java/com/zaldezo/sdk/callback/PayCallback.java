/*
 * Reports a payment as success or failure, each with code and message, or an error message alone.
 */
package com.zaldezo.sdk.callback;

//充值回调接口
public interface PayCallback {	
	void onPaySuccess(int code, String msg);
	void onPayFailed(int code,String errorMsg);
	void onPayError(String errorMsg);
}
