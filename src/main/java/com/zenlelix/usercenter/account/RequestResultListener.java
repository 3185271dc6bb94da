package com.zenlelix.usercenter.account;

/**
 * 请求结果的监听器
 */
public interface RequestResultListener {
	/**
	 * 请求返回的code值
	 */
	public void requestResult(int resultCode);
}
