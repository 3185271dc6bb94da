package com.zenlelix.init;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zenlelix.login.LoginDialog;
import com.zenlelix.usercenter.BandEmailDialog;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类介绍：解析初始化应答，并按配置显示logo、用户协议、邮箱绑定页
 */
public final class ConfigParser {

	/** 把 init 应答填入 AppConfig；应答不是JSON对象时返回 false */
	public static boolean parse(String msg) {
		try {
			JSONObject json = new JSONObject(msg);
			AppConfig.phoneRegister = json.optInt("phone_register") == 1;
			AppConfig.customerServiceEnabled = json.optInt("service") == 1;
			AppConfig.emailEnabled = json.optInt("email") == 1;
			AppConfig.agreeEnabled = json.optInt("agree", 1) == 1;
			AppConfig.showLogo = json.optInt("show_logo", 1) == 1;
			AppConfig.secondUi = json.optInt("second_ui") == 1;
			AppConfig.noticeTitle = json.optString("notice_title");
			AppConfig.noticeContent = json.optString("notice_content");
			AppConfig.servicePhone = json.optString("service_phone");
			AppConfig.serviceQQ = json.optString("service_qq");
			AppConfig.serviceWeChat = json.optString("service_wechat");
			AppConfig.serviceTime = json.optString("service_time");
			AppConfig.certificationState = json.optString("certification_state", "1");
			AppConfig.certificationInfo = json.optString("certification_info");
			AppConfig.L = json.optString("color_l", AppConfig.L);
			AppConfig.M = json.optString("color_m", AppConfig.M);
			AppConfig.buttonColor = json.optString("button_color", AppConfig.buttonColor);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public static void isShowLogo(Dialog dialog, Context context) {
		View logo = dialog.findViewById(ResourceUtil.getId(context, "tv_logo"));
		if (logo != null) {
			logo.setVisibility(AppConfig.showLogo ? View.VISIBLE : View.GONE);
		}
	}

	/** 不要求同意协议时隐藏协议一行，并视为已同意 */
	public static void isShowUserPro(Dialog dialog, Context context) {
		View agree = dialog.findViewById(ResourceUtil.getId(context, "tv_agree"));
		View box = dialog.findViewById(ResourceUtil.getId(context, "checkbox"));
		if (agree != null && box != null) {
			int visibility = AppConfig.agreeEnabled ? View.VISIBLE : View.GONE;
			agree.setVisibility(visibility);
			box.setVisibility(visibility);
			if (!AppConfig.agreeEnabled) {
				((CheckBox) box).setChecked(true);
			}
		}
	}

	public static void isShowEmail(LoginDialog page, Context context) {
		if (AppConfig.emailEnabled) {
			new BandEmailDialog().onShow(page, ResourceUtil.getLayoutId(context, "xd_user_center_band_email_dialog"));
		}
	}
}
