package com.third.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

/**
 * 渠道SDK适配基类；默认什么也不做，渠道按需覆盖
 */
public abstract class BaseSDK {
    public void SDKInit(Activity activity, SdkCallback callback, Object data) {
    }

    public void SDKLogin(Activity activity, SdkCallback callback, Object data) {
    }

    public void setSDKLogoutListener(Activity activity, SdkCallback callback, Object data) {
    }

    public void SDKLogout() {
    }

    public void SDKUserCenter(Activity activity, SdkCallback callback, Object data) {
    }

    public void SDKUploadInfo(Activity activity, SdkCallback callback, Object data) {
    }

    public void SDKExit(Activity activity, SdkCallback callback, Object data) {
    }

    public void SDKPay(Activity activity, HashMap<String, Object> params, SdkCallback callback) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
