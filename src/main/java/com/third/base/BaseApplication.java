package com.third.base;

import android.app.Application;

/**
 * 渠道层的Application基类
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
