package com.application;

import com.tencent.smtt.sdk.QbSdk;

import third.sdk.XDApplication;

/**
 * 游戏的Application 用于初始化
 *
 */
public class GameApplication extends XDApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //-----------X5WebView初始化Start-----------
        QbSdk.initX5Environment(this,null);
        //-----------X5WebView初始化End-----------
    }
}
