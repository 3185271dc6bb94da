package com.third.base;

/**
 * 渠道SDK回调到SDK的接口
 */
public interface SdkCallback {
    void onInitCallback(boolean isSuccess, String msg);

    void onUserCenterCallback(boolean isSuccess, String msg);

    void onUploadInfoCallback(boolean isSuccess, String msg);

    void onPayExtParamCallback(boolean isSuccess, Object params, String url);

    void onPayFinishCallback(boolean isSuccess, String msg);

    void onPayInitCallback(boolean isSuccess, String msg);

    void onLoginCallback(boolean isSuccess, String thirdUid);

    void onLogOutCallback(boolean isSuccess, String msg);

    void onExiGameCallback(boolean isSuccess, String msg);
}
