package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback extends ResponseHandler {
	private UserCenterActivity activity;

	UserInfoCallback(UserCenterActivity activity, Activity hostActivity, String msg) {
		super(null, msg);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		try {
			if (code == 0) {
				JSONObject detobj = new JSONObject(msg);
				SdkConfig.sdkTag = detobj.optString("uid", SdkConfig.sdkTag);
				SdkConfig.appId = detobj.optString("uname", SdkConfig.appId);
				SdkConfig.showLogo = detobj.optBoolean("bPhoneBind");
				SdkConfig.showFloat = detobj.optBoolean("bMailBind");
				SdkConfig.imsi = detobj.optString("phone");
				SdkConfig.iccid = detobj.optString("mail");
				if (SdkConfig.showFloat) {
					activity.iv_band_email.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(), "zaldezo_unband_email"));
				} else {
					activity.iv_band_email.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(), "zaldezo_user_band_email"));
				}
				if (SdkConfig.showLogo) {
					activity.iv_band_phone.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(), "zaldezo_unband_phone"));
				} else {
					activity.iv_band_phone.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(), "zaldezo_user_band_phone"));
				}

			}
		} catch (JSONException e) {
		}
	}

	@Override
	public final void onError(int code, String msg) {
	}

}
