/*
 * Handles the server reply to a third-party login posted by ThirdPartyLogin. On code 0 it reads
 * uid, defaulting to empty, and the required tokenid from the JSON body, then stores the token in
 * SdkConfig and reports a LoginResult. It also marks the SDK logged in, enables push in
 * preferences and starts push broadcasts. Any other code reports failure to the callback and
 * clears the logged-in flag.
 */
package com.zaldezo.login;

import android.app.Activity;

import com.zaldezo.common.log.Logger;
import com.zaldezo.pushBroadcast.PushBroadcastHelper;
import com.zaldezo.sdk.SDKEntry;
import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdLoginCallback extends ResponseHandler {

    private LoginCallback callback;
    private Activity gameActivity;

    ThirdLoginCallback(Activity activity, String status, LoginCallback callback, Activity gameActivity) {
        super(activity, status);
        this.callback = callback;
        this.gameActivity = gameActivity;
    }

    @Override
    public final void onSuccess(int code, String msg) {
        Logger.i("code=" + code + ",msg=" + msg);
        // Called before branching, so it runs for success and failure codes alike.
        Logger.dismiss();
        if (code == 0) {
            String uid = "";
            try {
                JSONObject object = new JSONObject(msg);
                // optString keeps a missing uid from failing; only a missing tokenid sends the
                // flow to onLoginError.
                uid = object.optString("uid", "");
                String token = object.getString("tokenid");
                SdkConfig.token = token;
                LoginResult result = new LoginResult();
                result.setUid(uid);
                result.setToken(token);
                callback.onLoginSuccess(code, result);
                SDKEntry.getSdkInstance().logined = true;
                Utils.setSharedPreferences("zenlelix", "isPush", "true", gameActivity);
                PushBroadcastHelper.startBroadcast(false, gameActivity);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onLoginError(msg);
            }
        } else {
            callback.onLoginFailed(code, msg);
            SDKEntry.getSdkInstance().logined = false;
        }
    }

    @Override
    public final void onError(int code, String msg) {
        Logger.e("code=" + code + ";msg=" + msg);
        // Only shows the message; unlike LoginResponseHandler, the callback is not told about
        // request errors here.
        ToastUtil.show(gameActivity, msg);
    }

}
