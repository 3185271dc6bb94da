package com.gartatra;

public interface SdkCallback {
    void onSdkInitCallback(boolean b, String s);

    void onSdkLoginCallback(boolean b, String s);

    void onSdkLogoutCallback(boolean b, String s);

    void onSdkPaymentCallback(boolean b, String s);

    void onSdkExitCallback(boolean b, String s);
}
