/*
 * Checks login inputs and starts an asynchronous POST to /user/login. Game and channel codes come
 * from AppConfig. When the app id is empty, both are read instead from the xdsdk.cnf file and the
 * channel_id application metadata. A missing game code or an empty account or password shows a
 * toast and stops. Otherwise the credentials and device fields are encoded, Base64-wrapped under
 * "param" and posted with a LoginResponseHandler that receives the outcome. The method is static
 * synchronized, so concurrent calls run one at a time up to dispatch.
 */
package com.zenlelix.login;

import android.app.Activity;
import android.content.Context;

import com.zenlelix.entry.SdkLogger;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

public final class LoginManager
{
    public static synchronized void loginLogic(LoginRequestListener listener, Context context,
                                               String accountName, String pwd, SdkCallback sdkCallback)
    {
        String gameCode = AppConfig.appId;
        String channelCode = AppConfig.clientId;
        // Both codes are replaced together, so the channel code comes from AppConfig only when the
        // app id does too.
        if ((gameCode == null) || (gameCode.equals(""))) {
            gameCode = Utils.getParamCnfValuebyKey(context, "xdsdk.cnf", "XD_GAME_ID");
            channelCode = Utils.GetApplicationMetaData(context, "channel_id");
        }
        SdkLogger.info("pay---------game_code-" + gameCode + "-channel_code-" + channelCode + "-ifa-" + AppConfig.ifa + "-sys_ver-" + AppConfig.version);
        if ((gameCode == null) || (gameCode.equals("")))
        {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_unconfig_params_tip")));
            return;
        }
        // Both account and password must be non-empty according to Utils.getTextIsNull before any
        // request is built.
        if ((Utils.getTextIsNull(accountName)) || (Utils.getTextIsNull(pwd)))
        {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_account_pwd_login_null")));
            return;
        }
        // The first array holds the credentials; the second holds game code, channel code, ifa,
        // the literal "android" and the version, in that order.
        String loginParams = ParamEncoder.getRegisterAndLoginParams(null,
                new String[] { accountName, pwd }, new String[] { gameCode, channelCode, AppConfig.ifa, "android", AppConfig.version }, true);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param", Utils.getBase64(loginParams));
        // The context is cast to Activity for the handler, so callers must pass an Activity here.
        HttpClient.doPostAsync(2, "/user/login", params, new LoginResponseHandler((Activity)context, context.getString(ResourceUtil.getStringId(context, "xd_login_ing")),
                context, pwd, sdkCallback, accountName, listener));
    }
}
