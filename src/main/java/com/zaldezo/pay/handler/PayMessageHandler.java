package com.zaldezo.pay.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.third.base.SdkCallback;
import com.zaldezo.floatingView.RetryResponseHandler;
import com.zaldezo.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类介绍：把第三方渠道的支付参数通知到渠道给出的地址，失败时由RetryResponseHandler重发
 */
public class PayMessageHandler extends Handler {

    private HashMap params;

    public PayMessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        params = (HashMap) msg.obj;
        Map<String, String> form = new HashMap<String, String>();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof String && !"url".equals(key)) {
                form.put((String) key, (String) value);
            }
        }
        Object times = params.get("resend_times");
        int resendCount = times == null ? 0 : Integer.parseInt(times.toString());
        HttpUtil.doPostAsync(1, (String) params.get("url"), form, new RetryResponseHandler(this, "payNotify", resendCount, params));
    }

    public void processMessageDirectly(String result, int responseCode, String message) {
        boolean ok = false;
        try {
            ok = responseCode == 200 && new JSONObject(result).getInt("ret") == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((SdkCallback) params.get("SdkCallback")).onPayFinishCallback(ok, ok ? result : message);
    }
}
