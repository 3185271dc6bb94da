/*
 * Sends a third-party login to package/login after an external sign-in succeeds; when isSuccess is
 * false nothing is sent and the callback is never called. The request is a comma-joined list of
 * URL-encoded package code, game id, channel id, IMEI, platform, version and third-party uid,
 * followed by a signature and then Base64-encoded. ThirdLoginCallback handles the reply.
 */
package com.zaldezo.login;

import android.app.Activity;

import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.util.HashUtil;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public final class ThirdPartyLogin {

    public static void thirdLogin(boolean isSuccess, String thirdUid, Activity activity, LoginCallback callback) {
        if (isSuccess) {
            String gameId = SdkConfig.gameId;
            String channelId = SdkConfig.channelId;
            String imei = SdkConfig.imei;
            String version = SdkConfig.version;
            // Each field is encoded on its own before joining, and the signature below is taken
            // over this encoded string, not the raw values.
            String paramsEncoded = Utils.toURLEncoded(SdkConfig.packageCode) + "," + Utils.toURLEncoded(gameId) + "," + Utils.toURLEncoded(channelId) + "," + Utils.toURLEncoded(imei) + "," + Utils.toURLEncoded("android") + "," + Utils.toURLEncoded(version) + "," + Utils.toURLEncoded(thirdUid);
            // append an MD5 signature of the params followed by the signing key
            String params = paramsEncoded + "," + HashUtil.getMD5(paramsEncoded + "YOUR_SIGN_KEY");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("param", Utils.getBase64(params));
            HttpUtil.doPostAsync(1, "package/login", hashMap, new ThirdLoginCallback(activity, activity.getString(ResourceUtil.getStringId(activity, "zaldezo_login_ing")), callback, activity));
        }
    }

}
