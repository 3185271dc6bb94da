package com.zenlelix.sdk.callback;

/**
 * Through SdkEventHandler, onExit is only called after a successful exit, with true.
 */
public interface ExitCallback {
	/**
	 * 退出SDK回调
	 * @param isExit
	 */
	public void onExit(boolean isExit);
}
