/*
 * Refreshes the shared AppConfig user fields from a user-info reply and switches the bind-email
 * and bind-phone icons on UserCenterActivity to match. Non-zero codes and failed requests change
 * nothing.
 */
package com.zenlelix.usercenter;

import android.app.Activity;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback extends HttpCallback {

	private UserCenterActivity activity;

	UserInfoCallback(UserCenterActivity activity, Activity context, String loadMessage) {
		super(null, loadMessage);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		try {

			if (0 == code) {
				// A body that is not JSON throws here, before any field is touched, and the empty
				// catch leaves AppConfig and the icons as they were.
				JSONObject jo = new JSONObject(msg);
				// uid and uname fall back to their current values when absent, while the bind
				// flags default to false and phone and mail default to an empty string.
				AppConfig.uid = jo.optString("uid", AppConfig.uid);
				AppConfig.userName = jo.optString("uname", AppConfig.userName);
				AppConfig.isPhoneBind = jo.optBoolean("bPhoneBind");
				AppConfig.isMailBind = jo.optBoolean("bMailBind");
				AppConfig.phone = jo.optString("phone");
				AppConfig.mail = jo.optString("mail");
				if (AppConfig.isMailBind) {
					activity.iv_band_email.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(),
									"xd_unband_email"));
				} else {
					activity.iv_band_email.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(),
									"xd_user_band_email"));
				}
				if (AppConfig.isPhoneBind) {
					activity.iv_band_phone.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(),
									"xd_unband_phone"));
				} else {
					activity.iv_band_phone.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(),
									"xd_user_band_phone"));
					}
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public final void onError(int code, String msg) {

	}
}
