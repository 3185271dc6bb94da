package com.zaldezo.pay;

import android.app.Activity;
import android.os.Bundle;

import com.third.base.SdkCallback;
import com.zaldezo.sdk.callback.PayCallback;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 类介绍：向服务器下单（pay/order），应答给出支付页地址，交给支付页
 */
public final class PayInitializer {

    private static final String[] KEYS = {"uid", "role_id", "role_name", "role_level", "server_id", "server_name",
            "game_no", "pay_money", "order_desc", "order_name", "product_name", "ext"};

    public static void requestInitPay(final HashMap<String, Object> params, Activity activity, final PayCallback payCallback) {
        String[] values = new String[KEYS.length + 3];
        values[0] = SdkConfig.gameId;
        values[1] = SdkConfig.channelId;
        values[2] = SdkConfig.token;
        for (int i = 0; i < KEYS.length; i++) {
            values[i + 3] = (String) params.get(KEYS[i]);
        }
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("param", Utils.getBase64(SignedParams.getSignedParams(SignedParams.getURLEncoded(values).split(",", -1))));
        HttpUtil.doPostAsync(1, "pay/order", data, new ResponseHandler(activity, activity.getString(ResourceUtil.getStringId(activity, "zaldezo_pay_ing"))) {
            @Override
            public void onSuccess(int code, String msg) {
                if (code != 0) {
                    payCallback.onPayFailed(code, msg);
                    return;
                }
                try {
                    JSONObject order = new JSONObject(msg);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order.getString("order_id"));
                    bundle.putString("url", order.getString("url"));
                    params.put("bundle", bundle);
                    ((SdkCallback) params.get("SdkCallback")).onPayInitCallback(true, msg);
                } catch (Exception e) {
                    payCallback.onPayError(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                payCallback.onPayError(msg);
            }
        });
    }
}
