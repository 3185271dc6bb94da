/*
 * Static entry points for account maintenance screens: recovering a password, binding an email,
 * binding a phone in two steps (request a code, then verify it) and changing a password. Each
 * method reads the given EditText fields and shows a toast at the first failed check, then
 * returns. Otherwise it packs the values with ParamEncoder, passes the result through
 * Utils.getBase64 and posts it under the single key "param" with HttpClient.doPostAsync. Replies
 * go to a per-action HttpCallback subclass in this package, which shows a toast and forwards a
 * code to the caller's RequestResultListener. The context is cast to Activity when that callback
 * is built, so any other Context throws ClassCastException before a request is sent.
 */
package com.zenlelix.usercenter.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

/**
 * 账户操作接口
 */
public final class AccountActions {

	/**
	 * 找回密码
	 * @param listener 回调函数
	 * @param context Activity上下文环境
	 * @param findAccountEdt 待找回的账户
	 * @param findContactEdt 联系方式
	 */
	public static void findpwd(RequestResultListener listener,Context context, 
			EditText findAccountEdt, EditText findContactEdt) {
		
		// Both fields are read once here, and the checks below run in order, so only the first
		// missing value gets a toast: an empty account is reported even when the contact is also
		// empty.
		String findAccount = findAccountEdt.getEditableText().toString();
		String findContact = findContactEdt.getEditableText().toString();
		if(findAccount == null || findAccount.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_account"))); 
		} else if(findContact == null || findContact.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_input_mailorphone"))); 
		} else {
			
			String type = "phone";
			if(findContact.contains("@")) {
				type = "mail";
			}
			
			// The ids from AppConfig form the first group, account and contact the second, and the
			// chosen type the third, with false as the last flag; the phone and password-change
			// requests pass true instead.
			String offerParam = ParamEncoder.getRegisterAndLoginParams(
					new String[]{AppConfig.appId, AppConfig.clientId}, new String[]{findAccount, findContact}, 
					new String[]{type}, false);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("param", Utils.getBase64(offerParam));

			// The post is asynchronous, so findpwd returns at once and the listener hears the
			// result later through FindPwdCallback, which also receives the in-progress text and
			// the type.
			HttpClient.doPostAsync(1, "/user/pwd_getback2", params, 
					new FindPwdCallback((Activity)context, 
							context.getString(ResourceUtil.getStringId(context,"xd_find_pwd_ing")),
							type, context, listener));
		}
	}
	
	/**
	 * 绑定邮箱
	 * @param listener 回调函数
	 * @param context Activity上下文环境
	 * @param accountEdt 待绑定邮箱的账户
	 * @param emailEdt 邮箱
	 * @param pwdEdt 温馨是提示需要输过账户的登录密码
	 */
	public static void bandEmail(RequestResultListener listener, Context context, 
			EditText accountEdt, EditText emailEdt, EditText pwdEdt) {
		
		String account = accountEdt.getEditableText().toString();
		String mail = emailEdt.getEditableText().toString();
		String password = pwdEdt.getEditableText().toString();
		
		// Only the email and password are required here, and both share one toast message; the
		// account text is sent as typed.
		if(mail.equals("") || password.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_account_pwd_email_null"))); 
		} else {
			// Unlike findpwd and bandPhoneGetCode, no ids are sent: the first and third groups are
			// null, and only account, email and password are encoded.
			String offerParam = ParamEncoder.getRegisterAndLoginParams(
					null, new String[]{account, mail, password}, null, false);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("param", Utils.getBase64(offerParam));

			HttpClient.doPostAsync(1, "/user/mail_bind", params, 
					new BandEmailCallback((Activity)context, 
							context.getString(ResourceUtil.getStringId(context,"xd_band_email_ing")),
							context, listener));
		}
	}
	
	/** 绑定手机 - 发送验证码
	 * @param listener 回调函数
	 * @param context Activity上下文环境
	 * @param accountEdt 待绑定手机的账户
	 * @param pwdEdt 登录密码
	 * @param phoneEdt 手机号码
	 * @param getPhoneCodeBtn 发送手机验证码按钮
	 */
	public static void bandPhoneGetCode(RequestResultListener listener, Context context, EditText accountEdt, 
			EditText pwdEdt, EditText phoneEdt, Button getPhoneCodeBtn) {
		// Account, password and phone are each required before a code is requested, checked in
		// that order with a separate toast for each.
		String account =  accountEdt.getEditableText().toString();
		String pwd = pwdEdt.getEditableText().toString();
		String phone = phoneEdt.getEditableText().toString();
		
		if(account == null || account.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_account"))); 
		} else if (pwd == null || pwd.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_pwd"))); 
		} else if (phone == null || phone.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_phone"))); 
		} else {
			// This first step sends the AppConfig ids together with account, password and phone,
			// with the last flag set to true.
			String offerParam = ParamEncoder.getRegisterAndLoginParams(
					new String[]{AppConfig.appId, AppConfig.clientId}, new String[]{account, pwd, phone}, null, true);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("param", Utils.getBase64(offerParam));

			// The button is handed to BandPhoneCodeCallback rather than changed here, so it is
			// locked and counted down only after the server replies with code 0.
			HttpClient.doPostAsync(1, "/user/phone_bind2", params, 
					new BandPhoneCodeCallback((Activity)context, 
							context.getString(ResourceUtil.getStringId(context,"xd_get_phone_code")),
							context, listener, getPhoneCodeBtn));
		}
	}
	
	/** 绑定手机 - 完成
	 * @param listener 回调函数
	 * @param context Activity上下文环境
	 * @param accountEdt 待绑定手机的账户
	 * @param pwdEdt 登录密码
	 * @param phoneEdt 手机号码
	 * @param codeEdt 手机验证码
	 */
	public static void bandPhone(RequestResultListener listener, Context context, EditText accountEdt,
			EditText pwdEdt, EditText phoneEdt, EditText codeEdt) {
		String account = accountEdt.getEditableText().toString();
		String pwd = pwdEdt.getEditableText().toString();
		String phone = phoneEdt.getEditableText().toString();
		String code = codeEdt.getEditableText().toString();
		
		if(account == null || account.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_account")));
		} else if (pwd == null || pwd.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_pwd")));
		} else if(phone == null || phone.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_phone")));
		} else if(code == null || code.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_code")));
		} else {
			// The verify request encodes account, phone and the received code, with no ids and the
			// flag set to true.
			String offerParam = ParamEncoder.getRegisterAndLoginParams(
					null, new String[]{account, phone, code}, null, true);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("param", Utils.getBase64(offerParam));

			HttpClient.doPostAsync(1, "/user/phone_bind_verify", params, 
					new BandPhoneCallback((Activity)context, 
							context.getString(ResourceUtil.getStringId(context,"xd_band_phone")),
							context, listener));
		}
	}
	
	
	/** 修改密码
	 * @param listener 回调函数
	 * @param context Activity上下文环境
	 * @param userLoginEdt 登录账户
	 * @param userPwdEdt 原密码
	 * @param newUserPwdEdt 新密码
	 * @param confirmUserPwdEdt 确认密码
	 */
	public static void modifyPwd(RequestResultListener listener, Context context, EditText userLoginEdt, 
			EditText userPwdEdt, EditText newUserPwdEdt, EditText confirmUserPwdEdt) {
		String account = userLoginEdt.getEditableText().toString();
		String newPassword = newUserPwdEdt.getEditableText().toString();
		String password = userPwdEdt.getEditableText().toString();
		String confirmPassword = confirmUserPwdEdt.getEditableText().toString();
		
		if(account == null || account.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_band_need_account"))); 
		} else if(newPassword.length() < 6 || newPassword.length() > 15) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_regist_pwd_error"))); 
		} else if(password == null || password.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_modify_pwd_old_null"))); 
		} else if(newPassword == null || newPassword.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_modify_pwd_new_null"))); 
		} else if(confirmPassword == null || confirmPassword.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_modify_pwd_confirm_null"))); 
		} else if(!confirmPassword.equals(newPassword)) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"xd_modify_pwd_confirm_err"))); 
		} else {
			String offerParam = ParamEncoder.getRegisterAndLoginParams(
					null, new String[]{account, password, newPassword}, null, true);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("param", Utils.getBase64(offerParam));

			// The new password and account go to PwdModifyCallback so that, on success, it can
			// update the stored copies without reading the fields again.
			HttpClient.doPostAsync(1, "/user/pwd_change", params, 
					new PwdModifyCallback((Activity)context, 
							context.getString(ResourceUtil.getStringId(context,"xd_modify_pwd_ing")), 
							context, newPassword, account, listener));
		}
	}

}
