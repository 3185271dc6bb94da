package com.zenlelix.sdk.callback;

/**
 * SdkEventHandler reports success with code 0 and failure with code -100.
 */
public interface InitCallback {
	/**
	 * SDK初始化失败
	 * @param error 
	 * @param msg 初始化结果
	 */
	public void onInitFailed(int error,String msg);
	/**
	 * SDK初始化成功
	 * @param error 
	 * @param msg 初始化结果
	 */
	public void onInitSuccess(int error,String msg);
	/**
	 * SDK初始化错误
	 * @param msg 错误信息
	 */
	public void onInitError(String msg);
}
