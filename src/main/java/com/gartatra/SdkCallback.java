package com.gartatra;

public interface SdkCallback {
    void onSdkInitCallback(boolean success, String msg);

    void onSdkLoginCallback(boolean success, String msg);

    void onSdkLogoutCallback(boolean success, String msg);

    void onSdkPaymentCallback(boolean success, String msg);

    void onSdkExitCallback(boolean success, String msg);
}
