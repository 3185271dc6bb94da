/*
 * Static request logic shared by the registration pages. Each entry point validates input, builds
 * a parameter string with ParamEncoder, Base64-encodes it into a "param" field and posts it
 * asynchronously, with a handler that receives the page's RegisterCallback. The phone flow runs in
 * order: getRegistCodeLogic sends the SMS code, registByPhoneNext verifies it, and phoneSetPwd
 * registers with the token from that verification. Every request casts the Context to Activity, so
 * callers must pass an Activity.
 */
package com.zenlelix.register;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.LocalDatabaseHelper;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegistHelper 
{
	public static void registLogic(RegisterCallback callback, Context context,
			CheckBox agreeCheck, EditText accountEdit, EditText pwdEdit) 
	{
		// The terms checkbox is checked first; if unchecked, only a toast is shown and no length
		// checks run.
		if (!agreeCheck.isChecked()) 
		{
			ToastUtil.show(
					context,
					context.getString(ResourceUtil
							.getStringId(context,
									"xd_should_agree_regist_terms")));
		} 
		else 
		{
			String pwd = null;
			String account;
			account = accountEdit.getText().toString();
			pwd = pwdEdit.getText().toString();
			
			// Both lengths must be 6 to 16 inclusive: 5 characters are rejected and 16 accepted.
			// The password is checked first, so when both are wrong only the password toast
			// appears.
			if (pwd.length() < 6 || pwd.length() > 16) 
			{
				ToastUtil.show(
						context,
						context.getString(ResourceUtil.getStringId(context,
								"xd_regist_pwd_error")));
				return;
			}
			if(account.length() < 6 || account.length() > 16)
			{
				ToastUtil.show(
						context,
						context.getString(ResourceUtil.getStringId(context,
								"xd_regist_account_error")));
				return;
			}
				
			//调用注册服务 走http
			String param = ParamEncoder.getRegisterAndLoginParams(null,
					new String[] {
							account,
							pwd
							},
					new String[] {
							AppConfig.appId,
							AppConfig.clientId,
							AppConfig.ifa,
							"android",
							AppConfig.version },true);
			// The app identifiers, ifa, the literal "android" and the version make up the third
			// group; the first group is null on this path.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(param));
			// The handler also gets pwdEdit, the password and the page callback, which is how
			// RequestResult reaches the page.
			HttpClient.doPostAsync(1, "/user/register", map,
					new RegisterResponseHandler((Activity) context, context
							.getString(ResourceUtil.getStringId(context,
									"xd_init_regist_ing")), context, 
									pwdEdit, pwd, callback));			
		}
	}
	
	/**
	 * 获得手机验证码
	 */
	public static void getRegistCodeLogic(Context context, EditText phoneEdit, Button codeButton)
	{
		String phoneNo = phoneEdit.getEditableText().toString();
		// The length is counted after trimming, so " 13800138000 " passes, while the untrimmed
		// phoneNo is what goes into the parameters.
		if (phoneNo.trim().length() != 11) 
		{
			ToastUtil
					.show(context, context.getString(ResourceUtil
							.getStringId(context, "xd_input_your_number")));
			return;
		}
		else
		{
			String paramString = ParamEncoder.getRegisterAndLoginParams(
					new String[] { AppConfig.appId, AppConfig.clientId },
					new String[] { phoneNo }, new String[] {"register"}, false);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(paramString));
			HttpClient.doPostAsync(1, 
					"/user/get_pin2", map,
					new GetPhoneCodeHandler((Activity)context, context.getString(ResourceUtil.getStringId(context, "xd_get_phone_code")),
											context, codeButton));
		}
	}
	
	/**
	 * 点击手机注册下一步
	 */
	public static void registByPhoneNext(RegisterCallback callback, Context context, CheckBox agreeCheck,
	        EditText phoneEdit, EditText codeEdit) 
	{
		if (!agreeCheck.isChecked()) 
		{
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"xd_should_agree_regist_terms")));
		} 
		else 
		{
			String phoneNo = phoneEdit.getEditableText().toString();
			String code = codeEdit.getEditableText().toString();
			if(phoneNo.trim().length() != 11)
			{
				ToastUtil.show(context, "请输入11位手机号码");
				return;
			}
			// The trim check covers both empty and whitespace-only input: "   " is rejected.
			if(code.equals("") || code.trim().length() == 0)
			{
				ToastUtil.show(context, "请输入验证码");
				return;
			}
			
			// Verification sends no app credentials, only the number plus "register" and the code.
			String paramString = ParamEncoder.getRegisterAndLoginParams(
					null,
					new String[] { phoneNo},
					new String[] {"register", code}, false);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(paramString));
			HttpClient.doPostAsync(1, 
					"/user/verify_pin", map, new BindVerifyHandler((Activity)context,
							context.getString(ResourceUtil.getStringId(context, "xd_get_phone_code")),
							context, callback));
		}
	}

    /**
	 * 手机注册设置密码
	 */
	public static void phoneSetPwd(RegisterCallback callback,Context context, String phone,
	        String verToken, EditText passwordEdit) 
	{
		String pwd = passwordEdit.getEditableText().toString();
		String token = null ;
		// The allowed password length here is 6 to 15, narrower than registLogic's 16, so a
		// 16-character password is rejected on this path.
		if (pwd == null || pwd.equals("") || pwd.length() < 6 || pwd.length() > 15) 
		{
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(context,
							"xd_regist_pwd_error")));
			
			return;
		}
		
		// If verToken is not valid JSON or has no "token" key, the exception is printed, token
		// stays null and the request is still sent.
		try {
			JSONObject object = new JSONObject(verToken);
			token = object.getString("token");
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		String paramString = ParamEncoder.getPhoneRegistParams(
				new String[] { phone, pwd },
				new String[] { AppConfig.appId, AppConfig.clientId, AppConfig.ifa,
						"android", AppConfig.version }, token, false);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("param", Utils.getBase64(paramString));
		HttpClient.doPostAsync(1, 
				"/user/phone_register", map, new SimpleRegisterHandler(
						(Activity) context, context.getString(ResourceUtil
								.getStringId(context, "xd_init_regist_ing")),
						context, pwd, callback));
	}
		
	/**
	 * 保存账号信息
	 * @param context
	 * @param account
	 * @param pwd
	 * @param time
	 */
	public static void addInfo2Sql(Context context, String account, String pwd, String time)
	{
		// Each value passes through escapeSql before going inside a quoted literal; for example,
		// O'Neil becomes O''Neil. restime gets the same time value, and logincount starts at 0.
		String sql = "insert into user(name,pwd,time,restime,logincount) " +
					 "values('" + escapeSql(account) + "','" + escapeSql(pwd) + "','" + escapeSql(time) + "','" +
					 escapeSql(time) + "',0)";					
		LocalDatabaseHelper.executeSql(context, sql);	
	}
	
	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Countdown for a code button: each tick shows the "xd_get_code_time" string followed by the
	 * whole seconds left, such as 59,400 ms giving "…59s".
	 */
	public static final class RegistCodeTimer extends CountDownTimer {
		private Button button;
		private Context context;

		public RegistCodeTimer(Context context, Button button,
				long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.button = button;
			this.context = context;
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			button.setText(context.getString(ResourceUtil.getStringId(context,
							"xd_get_code_time"))
					+ millisUntilFinished / 1000 + "s");
		}

		@Override
		public final void onFinish() {
			button.setEnabled(true);
			button.setText("");
			// The int overload of setText loads the string resource by its ID.
			button.setText(ResourceUtil.getStringId(context, "xd_get_code"));
		}
	}

}
