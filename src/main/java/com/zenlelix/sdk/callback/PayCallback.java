package com.zenlelix.sdk.callback;

/**
 * Codes seen: 0 for success, 1 when the pay page closes, -1 when failure is reported.
 */
public interface PayCallback {
	/**
	 * pay成功
	 * @param error 错误码 默认为0，代表没有错误，支付成功
	 * @param msg 支付信息
	 */
	public void onPaySuccess(int error,String msg);
	/**
	 * pay失败
	 * @param error 错误码
	 * @param msg 支付信息
	 */
	public void onPayFailed(int error,String msg);
	/**
	 * 支付错误
	 * @param msg 错误信息
	 */ 
	public void onPayError(String msg);
}
