package com.zenlelix.pay;

import android.app.Activity;
import android.os.Bundle;

import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 类介绍：向服务器下单（/pay/order），应答给出支付页地址，交给支付页
 */
public final class PayInitializer {

    private static final String[] KEYS = {"uid", "role_id", "role_name", "role_level", "server_id", "server_name",
            "game_no", "pay_money", "order_desc", "order_name", "product_name", "ext"};

    public static void requestInitPay(final HashMap<String, Object> params, Activity activity, final SdkCallback callback) {
        String[] values = new String[KEYS.length + 3];
        values[0] = AppConfig.appId;
        values[1] = AppConfig.clientId;
        values[2] = AppConfig.token;
        for (int i = 0; i < KEYS.length; i++) {
            values[i + 3] = (String) params.get(KEYS[i]);
        }
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("param", Utils.getBase64(ParamEncoder.getSignedParams(ParamEncoder.getURLEncoded(values).split(",", -1))));
        HttpClient.doPostAsync(1, "/pay/order", data, new HttpCallback(activity, activity.getString(ResourceUtil.getStringId(activity, "xd_pay_ing"))) {
            @Override
            public void onSuccess(int code, String msg) {
                if (code != 0) {
                    callback.onPayFinishCallback(false, msg);
                    return;
                }
                try {
                    JSONObject order = new JSONObject(msg);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order.getString("order_id"));
                    bundle.putString("url", order.getString("url"));
                    params.put("bundle", bundle);
                    callback.onPayInitCallback(true, msg);
                } catch (Exception e) {
                    callback.onPayFinishCallback(false, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onPayFinishCallback(false, msg);
            }
        });
    }
}
