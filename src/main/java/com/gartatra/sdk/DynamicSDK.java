package com.gartatra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.gartatra.Sdk;
import com.gartatra.SdkCallback;
import com.tencent.smtt.sdk.WebView;

public class DynamicSDK implements SdkCallback{

    private static String TAG = DynamicSDK.class.getSimpleName();
    private Sdk sdk = null;
    private WebView web = null;
    private Activity activity = null;
    private  static DynamicSDK dynamicSDK = null;
    private DynamicSDK() {
        sdk = Sdk.getInstance();
    }

    @JavascriptInterface
    public void init ()
    {
        sdk.init(activity,this);
    }

    @JavascriptInterface
    public void login()
    {
        Log.d(TAG, "login");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.login();
            }
        });

    }


    @JavascriptInterface
    public void uploadInfo(final String roleInfo)
    {
        Log.d(TAG, "uploadInfo");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.uploadInfo(roleInfo);
            }
        });

    }

    @JavascriptInterface
    public void pay(final String payInfo)
    {
        Log.d(TAG, "pay " + payInfo);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.pay(payInfo);
            }
        });

    }

    @JavascriptInterface
    public void logout()
    {
        Log.d(TAG,"logout");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.logout();
            }
        });


    }

    @JavascriptInterface
    public void exit(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.exit();
            }
        });
    }



    public void setWebView(WebView webview){
        web = webview;

        activity = (Activity) web.getContext();
    }
    public void initCallback(final String info){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                web.loadUrl("javascript:initCallback('" + info + "')");
            }
        });
    }
    public void loginCallback(final String info){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                web.loadUrl("javascript:loginCallback('" + info + "')");
            }
        });
    }
    public void paymentCallback(final String info){
        final String json = String.format("{\"ret\":\"success\",\"info\":\"%s\"}", info);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                web.loadUrl("javascript:paymentCallback('" + json + "')");
            }
        });
    }
    public void logoutCallback(final String info){
        final String json = String.format("{\"ret\":\"success\",\"info\":\"%s\"}", info);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                web.loadUrl("javascript:logoutCallback('" + json + "')");
            }
        });
    }
    public void exitCallback(final String info){
        final String json = String.format("{\"ret\":\"successs\",\"info\":\"%s\"}", info);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                web.loadUrl("javascript:exitCallback('" + json + "')");
            }
        });
    }

    public void onResume(Activity ac){
        sdk.onResume(ac);
    }
    public void onStop(Activity ac){
        sdk.onStop(ac);
    }
    public void onStart(Activity ac){
        sdk.onStart(ac);
    }
    public void onPause(Activity ac){
        sdk.onPause(ac);
    }
    public void onRestart(Activity ac){
        sdk.onRestart(ac);
    }
    public void onDestroy(Activity ac){
        sdk.onDestroy(ac);
    }
    public void onConfigurationChanged(Configuration newConfig){
        sdk.onConfigurationChanged(newConfig);
    }
    public void onNewIntent(Activity ac, Intent intent){
        sdk.onNewIntent(ac, intent);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        sdk.onActivityResult(requestCode,resultCode,data);
    }
    public static DynamicSDK getInstance(){
        synchronized (DynamicSDK.class) {
            if (dynamicSDK == null){
                dynamicSDK = new DynamicSDK();
            }
        }
        return dynamicSDK;
    }


    @Override
    public void onSdkInitCallback(boolean success, String msg) {
        if (success) {
            initCallback(msg);
        }
    }

    @Override
    public void onSdkLoginCallback(boolean success, String msg) {
        if (success) {
            loginCallback(msg);
        }
    }

    @Override
    public void onSdkLogoutCallback(boolean success, String msg) {
        if (success) {
            logoutCallback(msg);
        }
    }

    @Override
    public void onSdkPaymentCallback(boolean success, String msg) {
        if (success) {
            paymentCallback(msg);
        }
    }

    @Override
    public void onSdkExitCallback(boolean success, String msg) {
        if (success) {
            System.exit(0);
        }

    }


}
