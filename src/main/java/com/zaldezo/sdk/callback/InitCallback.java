/*
 * Reports initialisation as success or failure, each with code and message, or an error message
 * alone.
 */
package com.zaldezo.sdk.callback;

//初始化回调接口
public interface InitCallback{
    void onInitSuccess(int errorCode, String msg);

    void onInitFailed(int errorCode, String msg);

	void onInitError(String msg);
}
