/*
 * Sends a game role's details to the server in one asynchronous POST. The eight string arguments
 * are checked first. An MD5 signature is then built over a fixed key=value string, and the same
 * fields go into a JSON object that is passed through Utils.getBase64 and Utils.toURLEncoded. Both
 * values are posted, and UploadInfoHandler relays the outcome to the SdkCallback.
 */
package com.zenlelix.dialog;

import android.app.Activity;

import com.zenlelix.entry.SdkLogger;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoUploader {

    /**
     * Returns right after queuing the request; the only success signal is
     * callback.onUploadInfoCallback, and a validation failure returns without calling the callback
     * at all.
     */
    public static void uploadUserInfo(int type, Activity activity,
            String userRoleId, String roleName, String grade, String serverId,
            String extraRole1, String extraRole2, String extraRole3,
            String extraRole4, SdkCallback callback) {
    	 SdkLogger.info("sdk uploadUserInfo");
        // 检查各项参数是否为空
        if (Utils.judgeStrNull(userRoleId) || Utils.judgeStrNull(roleName)
                || Utils.judgeStrNull(grade) || Utils.judgeStrNull(serverId)
                || Utils.judgeStrNull(extraRole1)
                || Utils.judgeStrNull(extraRole2)
                || Utils.judgeStrNull(extraRole3)
                || Utils.judgeStrNull(extraRole4)) {
            // Any argument failing judgeStrNull stops the upload with the xd_param_miss toast,
            // including the four extraRole values that are never sent.
            ToastUtil.show(activity, activity.getString(ResourceUtil
                    .getStringId(activity, "xd_param_miss")));
            return;
        }
        // type only chooses a log line and is not sent: 101 logs CREATEROLE, 102 ENTERGAME, 103
        // LEVELUP, 104 EXITGAME, and any other value logs nothing further.
        if (type == 101) {
			SdkLogger.info("sdk uploadUserInfo--CREATEROLE");
		} else if (type == 102) {
			SdkLogger.info("sdk uploadUserInfo--ENTERGAME");
		} else if (type == 104) {
			SdkLogger.info("sdk uploadUserInfo--EXITGAME");
		} else if (type == 103) {
			SdkLogger.info("sdk uploadUserInfo--LEVELUP");
		}
        
        // 计算md5
		String md5Str = "channel_code=" + AppConfig.clientId + "&game_code="
				+ AppConfig.appId + "&level=" + grade + "&role_id=" + userRoleId
				+ "&role_name=" + roleName + "&server_id=" + serverId
				+ "&uname=" + AppConfig.userName;

		// The digest covers the keys in alphabetical order with raw, unescaped values and reads
		// AppConfig at call time, so those globals must be set first; reordering or adding a field
		// changes the signature.
		String strSign = Utils.getMD5(md5Str);
		// 将角色信息转换为jsonobject
		JSONObject json = new JSONObject();
		// A JSONException is only printed, and the upload continues with whatever fields were put
		// before the failure.
		try {
			// 游戏标识
			json.put("game_code", AppConfig.appId);
			// 渠道标识
			json.put("channel_code", AppConfig.clientId);
			// 登录用户名
			json.put("uname", AppConfig.userName);
			// 游戏的角色id
			json.put("role_id", userRoleId);
			// 游戏的角色名称
			json.put("role_name", roleName);
			// 登录的区服id
			json.put("server_id", serverId);
			// 角色等级
			json.put("level", grade);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String roleInfo = Utils.getBase64(json.toString());
		roleInfo = Utils.toURLEncoded(roleInfo);

        Map<String, String> params = new HashMap<String, String>();
        // 角色信息
        params.put("role_info", roleInfo);
        // 签名
        params.put("sign", strSign);
        // 进度条
        HttpCallback callb = new UploadInfoHandler(null,activity.getString(ResourceUtil
                .getStringId(activity,"xd_upload_ing")) ,callback);
        // 发送请求
        HttpClient.doPostAsync(
                2,
                "api/role_info.php", params, callb);
    }
}
