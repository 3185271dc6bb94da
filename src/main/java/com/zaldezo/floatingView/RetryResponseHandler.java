/*
 * Does two jobs. requestShowFloatView posts a signed, Base64-encoded parameter string to
 * "nav/lists", with a NavListCallback to handle the reply. Instances act as HTTP listeners for
 * payment calls: they re-queue the request on the PayMessageHandler until a 200 arrives or the
 * resend count reaches 5.
 */
package com.zaldezo.floatingView;

import android.app.Activity;
import android.os.Message;

import com.zaldezo.common.log.Logger;
import com.zaldezo.pay.handler.PayMessageHandler;
import com.zaldezo.util.HashUtil;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于在充值遇到通信故障的时候判断是去重复请求的handler<br>
 *
 */
public class RetryResponseHandler implements HttpUtil.ResponseListener {
    public String tag;
    public int resendCount;
    public PayMessageHandler handler;

    public HashMap params;

    public RetryResponseHandler() {
    }

    /**
     * 请求并显示tab
     *
     * @param activity
     */
    public static void requestShowFloatView(Activity activity) {
        String param = Utils.toURLEncoded(SdkConfig.gameId) + ","
                + Utils.toURLEncoded(SdkConfig.channelId) + ","
                + Utils.toURLEncoded(SdkConfig.imei) + "," + Utils.toURLEncoded(SdkConfig.platform) + "," + Utils.toURLEncoded(SdkConfig.version);
        // The signature is the MD5 of the comma-joined values plus a fixed suffix, appended as the
        // last comma-separated field before the whole string is Base64 encoded.
        param += ("," + HashUtil.getMD5(param + "YOUR_SIGN_SECRET"));

        Map<String, String> data = new HashMap<String, String>();
        data.put("param", Utils.getBase64(param));

        HttpUtil.doPostAsync(1, "nav/lists", data, new NavListCallback(null,
                activity.getString(ResourceUtil.getStringId(activity, "zaldezo_login_ing")), activity));
    }

    public RetryResponseHandler(PayMessageHandler handler, String tag, int resendCount, HashMap params) {
        super();
        this.handler = handler;
        this.tag = tag;
        this.resendCount = resendCount;
        this.params = params;
    }

    @Override
    public void respond(String result, int responseCode, String responseMessage) {
        Logger.i(result + "-this is--" + tag);
        // Example: code 500 with resendCount 2 stores resend_times "3" in the shared params map
        // and posts message 1 after a delay of 60; with resendCount 5, or with code 200, the
        // result goes straight to processMessageDirectly.
        if (responseCode != 200 && this.resendCount < 5) {// 发起情况不是未返回200，要做5次重试

            params.put("resend_times", "" + (resendCount + 1));
            Message message = new Message();
            message.what = 1;
            message.obj = params;

            handler.sendMessageDelayed(message, resendCount * 30);

        } else {
            // 进行处理
            handler.processMessageDirectly(result, responseCode, responseMessage);
        }
    }

}
