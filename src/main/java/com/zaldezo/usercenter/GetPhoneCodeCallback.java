/*
 * Handles the reply to a phone-code request from UserCenterBandPhone. On code 0 it stores the
 * returned token on the page, sets isCanSendMsn so the next incoming code may be filled in, and
 * calls getCodeSuccess. Codes -1, -7, -8 and -9 map to toasts, and a failed request shows the
 * timeout tip.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class GetPhoneCodeCallback extends ResponseHandler {
	private UserCenterBandPhone owner;

	GetPhoneCodeCallback(UserCenterBandPhone bandPhone, Activity activity, String msg) {
		super(activity, msg);
		owner=bandPhone;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// the response carries a token, so only the code is printed
		System.out.println("code="+code);
		if (code == 0) {
			// If the body lacks a token or is not JSON, the exception is only printed.
			// isCanSendMsn and getCodeSuccess still run, and the page keeps its previous token.
			try {
				JSONObject dataObj = new JSONObject(msg);
				owner.token=dataObj.getString("token");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			owner.isCanSendMsn=true;
			owner.getCodeSuccess();
		} else if (code == -1) {
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_get_phone_code_fail")));
		} else if (code == -7) {
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_phone_hasband")));
		} else if (code == -8) {
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_account_hasband")));
		} else if (code == -9) {
			ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_pwd_error")));
		}
	}

	@Override
	public final void onError(int code, String msg) {
		ToastUtil.show(owner.context, owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_request_time_out_tip")));
	}
}
