package com.gartatra;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.gartatra.sdk.Constants;
import com.zaldezo.login.LoginResult;
import com.zaldezo.sdk.SDKEntry;
import com.zaldezo.sdk.callback.ExitCallback;
import com.zaldezo.sdk.callback.InitCallback;
import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.sdk.callback.LogoutCallback;
import com.zaldezo.sdk.callback.PayCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Sdk {

    private SdkCallback callback;
    private String uid;
    private static String TAG = Sdk.class.getSimpleName();
    private SDKEntry sdkEntry;

    private Activity act;
    private static Sdk sdk =null;

    private Sdk() { sdkEntry = SDKEntry.getSdkInstance(); }
    public void init(final Activity activity , SdkCallback callback){
        Log.d(TAG,"sdk init");
        this.callback = callback;
        act =activity;
        sdkEntry = SDKEntry.getSdkInstance();
        //SDK初始化
        sdkEntry.initSdk(act, false,new InitCallback() {
            public void onInitFailed(int code, String msg) {
                Sdk.this.callback.onSdkInitCallback(false, msg);
            }
            public void onInitError(String msg) {
            }
            public void onInitSuccess(int code,String msg) {
                Sdk.this.callback.onSdkInitCallback(true, msg);
            }
        },  true);
        sdkEntry.sdkOnCreate(activity);
        sdkEntry.setSDKLogoutListener(activity,new LogoutCallback() {
            @Override
            public void onLogoutFailed() {

            }

            @Override
            public void onLogoutSuccess() {
                Sdk.this.callback.onSdkLogoutCallback(true, "logout");
            }
        });
    }
    public void login(){
        Log.d(TAG,"sdk login");
        sdkEntry.login(act, new LoginCallback() {
            @Override
            public void onLoginFailed(int code, String msg) {

            }

            @Override
            public void onLoginSuccess(int code, LoginResult loginResult) {
                if (code == 0) {
                    String tokenid = loginResult.getToken();
                    uid = loginResult.getUid();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("uid", uid);
                        json.put("token", tokenid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Constants.isLoginedGame = true;
                    callback.onSdkLoginCallback(true, json.toString());
                }
            }
            @Override
            public void onLoginError(String msg) {

            }
        });
    }

    public void logout(){
        Log.d(TAG,"sdk logout");
        sdkEntry.logOut();
    }

    public void uploadInfo(String roleInfo){
        int type = 0;
        String serverId = null;
        String roleName = null;
        String roleLevel = null;
        String roleId = null;
        String serverName = null;
        String hasGold = "暂无此参数";
        String vipLevel = "暂无此参数";
        String createTime = "";
        try
        {
            JSONObject json = new JSONObject(roleInfo);
            serverId = json.getInt("serverId")+"";
            serverName = json.getString("serverName");
            roleName = json.getString("roleName");
            roleId = json.getString("roleId");
            roleLevel = json.getString("roleLevel");
            createTime = json.optString("createTime");
            hasGold = json.optString("hasGold", hasGold);
            vipLevel = json.optString("vipLevel", vipLevel);

            if ((roleLevel == null) || (roleLevel.equals(""))) {
                roleLevel = "1";
            }
            if (json.getString("type").equals("SetRoleInfo"))
            {
                type=102;
            }
            else if (json.getString("type").equals("CreateRoleInfo"))
            {
                type=101;
            }
            else if (json.getString("type").equals("RoleUpdateLevel"))
            {
                type=103;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        sdkEntry.uploadUserInfo(type,act,roleId, roleName,
                roleLevel, serverId, serverName, hasGold,vipLevel,createTime);
    }

    public void pay(String payInfo){
        Log.d(TAG,"sdk pay" + payInfo);
        String uid = null;
        String role_id = null;
        String role_name = null;
        String role_level = null;
        String server_id = null;
        String server_name = null;
        String game_no = null;
        String pay_money = null;
        String order_desc = null;
        String order_name = null;
        String product_name = null;
        String ext = null;
        try {
            JSONObject json = new JSONObject(payInfo);
            uid = json.optString("uid");
            role_id = json.optString("role_id");
            role_name = json.optString("role_name");
            role_level = json.optString("role_level");
            server_id = json.optString("server_id");
            server_name = json.optString("server_name");
            game_no = json.optString("game_no");
            order_desc = json.optString("order_desc");
            order_name= json.optString("order_name");
            product_name = json.optString("product_name");
            pay_money = json.optString("pay_money");
            ext = json.optString("ext");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("uname", uid);
        infoMap.put("uid", uid);
        infoMap.put("role_id", role_id);
        infoMap.put("role_name", role_name);
        infoMap.put("role_level", role_level);
        infoMap.put("server_id", server_id);
        infoMap.put("server_name", server_name);
        infoMap.put("game_no", game_no);
        infoMap.put("pay_money", pay_money);
        infoMap.put("order_desc", order_desc);
        infoMap.put("order_name", order_name);
        infoMap.put("product_name", product_name);
        infoMap.put("ext", ext);
        sdkEntry.pay(infoMap, new PayCallback() {
            @Override
            public void onPayError(String msg) {

            }
            @Override
            public void onPayFailed(int reCode, String msg) {

            }
            @Override
            public void onPaySuccess(int reCode, String msg) {
                callback.onSdkPaymentCallback(true, msg);
            }
        },act);

    }

    public void exit(){
        Log.d(TAG,"sdk exit");
        sdkEntry.exitGame(act, new ExitCallback() {
            @Override
            public void onExit(boolean canExit) {
                if (canExit){
                    System.exit(0);
                }
            }
        });
    }
    public void onResume(Activity ac){
        sdkEntry.sdkOnResume(ac);
    }
    public void onStop(Activity ac){
        sdkEntry.sdkOnStop(ac);
    }
    public void onStart(Activity ac){
        sdkEntry.sdkOnStart(ac);
    }
    public void onPause(Activity ac){
        sdkEntry.sdkOnPause(ac);
    }
    public void onRestart(Activity ac){
        sdkEntry.sdkOnRestart(ac);
    }
    public void onDestroy(Activity ac){
        sdkEntry.sdkOnDestroy(ac);
    }
    public void onNewIntent(Activity ac, Intent intent){
        sdkEntry.sdkOnNewIntent(ac, intent);
    }
    public void onConfigurationChanged(Configuration newConfig){
        sdkEntry.onConfigurationChanged(newConfig);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        sdkEntry.handleResult(requestCode, resultCode, data);
    }

    public static Sdk getInstance(){
            synchronized (Sdk.class) {
                if (sdk == null) {
                    sdk = new Sdk();
                }
            }
        return  sdk;
    }

}
