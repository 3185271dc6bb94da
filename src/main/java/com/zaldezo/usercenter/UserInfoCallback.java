/*
 * Copies the user's profile from a code-0 reply into SdkConfig and updates the two binding icons
 * on UserCenterActivity to match. Errors and nonzero codes change nothing, and a JSON parse
 * failure is ignored.
 */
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
				// uid and uname fall back to the current SdkConfig values when missing. The two
				// flags default to false, and phone and mail default to the empty string.
				SdkConfig.uid = detobj.optString("uid", SdkConfig.uid);
				SdkConfig.userName = detobj.optString("uname", SdkConfig.userName);
				SdkConfig.phoneBound = detobj.optBoolean("bPhoneBind");
				SdkConfig.mailBound = detobj.optBoolean("bMailBind");
				SdkConfig.phone = detobj.optString("phone");
				SdkConfig.mail = detobj.optString("mail");
				// Each icon follows the freshly stored flag: a bound email shows the unband
				// drawable, and an unbound one shows the band drawable.
				if (SdkConfig.mailBound) {
					activity.iv_band_email.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(), "zaldezo_unband_email"));
				} else {
					activity.iv_band_email.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplicationContext(), "zaldezo_user_band_email"));
				}
				if (SdkConfig.phoneBound) {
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
