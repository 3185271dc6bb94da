package com.zaldezo.bridge;

import android.app.Activity;

import com.third.base.SdkCallback;
import com.zaldezo.common.log.Logger;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类介绍：上报角色信息（api/role_info.php）
 */
public final class UserInfoUploader {

    public static void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String roleLevel,
                                      String serverId, String serverName, String gold, String vipLevel,
                                      String createTime, final SdkCallback callback) {
        if (Utils.getTextIsNull(roleId) || Utils.getTextIsNull(roleName) || Utils.getTextIsNull(roleLevel)
                || Utils.getTextIsNull(serverId) || Utils.getTextIsNull(serverName)) {
            ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity, "zaldezo_param_miss")));
            return;
        }
        Logger.i("sdk uploadUserInfo--" + type);
        String sign = Utils.getMD5("channel_code=" + SdkConfig.channelId + "&game_code=" + SdkConfig.gameId
                + "&level=" + roleLevel + "&role_id=" + roleId + "&role_name=" + roleName
                + "&server_id=" + serverId + "&uname=" + SdkConfig.userName);
        JSONObject json = new JSONObject();
        try {
            json.put("game_code", SdkConfig.gameId);
            json.put("channel_code", SdkConfig.channelId);
            json.put("uname", SdkConfig.userName);
            json.put("role_id", roleId);
            json.put("role_name", roleName);
            json.put("server_id", serverId);
            json.put("level", roleLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("role_info", Utils.toURLEncoded(Utils.getBase64(json.toString())));
        params.put("sign", sign);
        HttpUtil.doPostAsync(2, "api/role_info.php", params, new ResponseHandler(null, null) {
            @Override
            public void onSuccess(int code, String msg) {
                Logger.i("code=" + code + ",msg=" + msg);
                if (code == 0) {
                    callback.onUploadInfoCallback(true, "requestUploadUserInfo");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.e("code=" + code + ";msg=" + msg);
            }
        });
    }
}
