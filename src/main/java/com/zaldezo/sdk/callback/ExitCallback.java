/*
 * Receives one flag telling whether the game may exit.
 */
package com.zaldezo.sdk.callback;

//游戏退出接口
public interface ExitCallback {
	void onExit(boolean canExit);
}
