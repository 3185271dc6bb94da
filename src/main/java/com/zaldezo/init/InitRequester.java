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
        String param = SignedParams.getSignedParams(new String[]{SdkConfig.gameId, SdkConfig.channelId, SdkConfig.imei, "android", SdkConfig.version, SdkConfig.packageCode});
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
                SdkConfig.thirdLogin = json.optInt("third_login") == 1;
                SdkConfig.thirdPay = json.optInt("third_pay") == 1;
                SdkConfig.phoneRegister = json.optInt("phone_register") == 1;
                SdkConfig.showService = json.optInt("service") == 1;
                SdkConfig.emailEnabled = json.optInt("email") == 1;
                SdkConfig.noticeTitle = json.optString("notice_title");
                SdkConfig.noticeContent = json.optString("notice_content");
                SdkConfig.servicePhone = json.optString("service_phone");
                SdkConfig.serviceQq = json.optString("service_qq");
                SdkConfig.serviceWechat = json.optString("service_wechat");
                SdkConfig.serviceTime = json.optString("service_time");
                callback.onInitCallback(true, SdkConfig.thirdLogin ? "thirdStartInit" : "initSuccess");
            }

            @Override
            public void onError(int code, String msg) {
                callback.onInitCallback(false, msg);
            }
        });
    }
}
