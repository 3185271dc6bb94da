package com.zaldezo.init;

import android.app.Activity;

import com.third.base.SdkCallback;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 类介绍：SDK初始化请求（sdk/init），应答填写SdkConfig中的开关与客服、公告信息
 */
public final class InitRequester {

    public static void requestInit(Activity activity, final SdkCallback callback, int retryCount) {
        String param = SignedParams.getDecodeParams(new String[]{SdkConfig.gameId, SdkConfig.channelId, SdkConfig.imei, "android", SdkConfig.version, SdkConfig.packageCode});
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param", Utils.getBase64(param));
        HttpUtil.doPostAsync(1, "sdk/init", params, new ResponseHandler(null, null) {
            @Override
            public void onSuccess(int code, String msg) {
                if (code != 0) {
                    callback.onInitCallback(false, msg);
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(msg);
                } catch (Exception e) {
                    json = new JSONObject();
                }
                SdkConfig.initialized = json.optInt("third_login") == 1;
                SdkConfig.loggedIn = json.optInt("third_pay") == 1;
                SdkConfig.hasPermission = json.optInt("phone_register") == 1;
                SdkConfig.paymentEnabled = json.optInt("service") == 1;
                SdkConfig.networkReady = json.optInt("email") == 1;
                SdkConfig.lastUsername = json.optString("notice_title");
                SdkConfig.lastPassword = json.optString("notice_content");
                SdkConfig.serverUrl = json.optString("service_phone");
                SdkConfig.loginUrl = json.optString("service_qq");
                SdkConfig.payUrl = json.optString("service_wechat");
                SdkConfig.noticeUrl = json.optString("service_time");
                callback.onInitCallback(true, SdkConfig.initialized ? "thirdStartInit" : "initSuccess");
            }

            @Override
            public void onError(int code, String msg) {
                callback.onInitCallback(false, msg);
            }
        });
    }
}
