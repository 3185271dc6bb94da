package com.zenlelix.init;

import android.app.Activity;

import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.Utils;

import java.util.HashMap;

/**
 * 类介绍：SDK初始化请求（/sdk/init），应答由 ConfigParser 填入 AppConfig
 */
public final class InitRequester {

	public static void requestInit(Activity activity, final SdkCallback callback) {
		String param = ParamEncoder.getSignedParams(ParamEncoder.getURLEncoded(new String[]{AppConfig.appId,
				AppConfig.clientId, AppConfig.ifa, AppConfig.platform, AppConfig.version}).split(",", -1));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", Utils.getBase64(param));
		HttpClient.doPostAsync(1, "/sdk/init", params, new HttpCallback(null, null) {
			@Override
			public void onSuccess(int code, String msg) {
				callback.onInitCallback(code == 0 && ConfigParser.parse(msg), msg);
			}

			@Override
			public void onError(int code, String msg) {
				callback.onInitCallback(false, msg);
			}
		});
	}
}
