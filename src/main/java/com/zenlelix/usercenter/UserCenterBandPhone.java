/*
 * Binds a phone number in two steps: request a code, then submit it. getCodeLogic checks the
 * account name, a 6–15 character password and an 11-character phone, then posts to
 * /user/phone_bind2. getCodeSuccess disables the code button and starts a 60-second CodeCountdown.
 * Commit repeats those checks, also requires a non-empty code, and posts name, phone and code to
 * /user/phone_bind_verify. Any running countdown is stopped on commit and in onDestroy.
 */
package com.zenlelix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

public class UserCenterBandPhone extends BaseUserActivity {
	Context context;
	TextView tvUserName;
	EditText etPhoneInput;
	EditText etCodeInput;
	EditText etPwdInput;
	Button tvGetCode;
	TextView ivPhoneCommit;
	boolean isCanSendMsn = false;
	String token;
	/**
	 * Null until the first getCodeSuccess call; each success replaces it with a new timer.
	 */
	CodeCountdown time;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		getRightButton().setVisibility(View.INVISIBLE);
		getTitleView().setText(context.getString(ResourceUtil.getStringId(context, "xd_band_phone")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_band_phone"), null);
		etPhoneInput = (EditText) findViewById(ResourceUtil.getId(this, "et_phone_input"));
		etCodeInput = (EditText) findViewById(ResourceUtil.getId(this, "et_code_input"));
		etPwdInput = (EditText) findViewById(ResourceUtil.getId(this, "et_pwd_input"));
		tvGetCode = (Button) findViewById(ResourceUtil.getId(this, "tv_get_code"));
		tvUserName = (TextView) findViewById(ResourceUtil.getId(this, "tv_band_account_number"));
		ivPhoneCommit = (TextView) findViewById(ResourceUtil.getId(this, "iv_phone_band_commit"));
		tvUserName.setText(AppConfig.userName);
		tvGetCode.setOnClickListener(this);
		ivPhoneCommit.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from writing to the button of a destroyed activity.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if ((id == ResourceUtil.getId(this, "tv_get_code"))) {
			getCodeLogic();
		} else if (id == ResourceUtil.getId(this, "iv_phone_band_commit")) {
			String name = AppConfig.userName;
			String pwd = etPwdInput.getEditableText().toString();
			String phone = etPhoneInput.getEditableText().toString();
			String code = etCodeInput.getEditableText().toString();
			if (name == null || name.equals("")) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_band_need_account")));
			} else if (pwd == null || pwd.equals("")) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_band_need_pwd")));
			} else if (pwd.length() < 6 || pwd.length() > 15) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_regist_pwd_error")));
			} else if (phone == null || phone.equals("")) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_band_need_phone")));
			} else if (phone.length()!= 11) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_input_right_pwd_tip")));
			} else if (code == null || code.equals("")) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_band_need_code")));
			} else {
				if (time != null) {
					// onFinish is called by hand so the code button is enabled and relabelled at
					// once, then cancel stops any remaining ticks; cancel alone would leave the
					// button disabled.
					time.onFinish();
					time.cancel();
				}
				String params = ParamEncoder.getRegisterAndLoginParams(null,
						new String[] { name, phone, code }, null, true);
				HashMap<String, String> mMapRegist = new HashMap<String, String>();
				mMapRegist.put("param", Utils.getBase64(params));
				HttpClient
						.doPostAsync(1,
								"/user/phone_bind_verify",
								mMapRegist, new BandPhoneCallback(this,
										(Activity) context,
										context.getString(ResourceUtil
												.getStringId(context,
														"xd_band_phone_ing"))));
			}
		}
	}

	/**
	 * 判断输入框满足条件后获取验证码
	 */
	private void getCodeLogic() {
		String name = AppConfig.userName;
		String pwd = etPwdInput.getEditableText().toString();
		String phone = etPhoneInput.getEditableText().toString();
		if (name == null || name.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_band_need_account")));
		} else if (pwd == null || pwd.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_band_need_pwd")));
		} else if (pwd.length() < 6 || pwd.length() > 15) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_regist_pwd_error")));
		} else if (phone == null || phone.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_band_need_phone")));
		} else if (phone.length()!= 11) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_input_right_pwd_tip")));
		} else {
			// The code request includes appId, clientId and the password, which the verify request
			// does not send.
			String params = ParamEncoder.getRegisterAndLoginParams(new String[] { AppConfig.appId, AppConfig.clientId }, new String[] { name, pwd, phone }, null, true);
			HashMap<String, String> mMapRegist = new HashMap<String, String>();
			mMapRegist.put("param", Utils.getBase64(params));
			HttpClient.doPostAsync(1, "/user/phone_bind2", mMapRegist, new BandPhoneCodeCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "xd_get_phone_code"))));
		}
	}

	/**
	 * 获取验证码成功，将按钮变为不可点击,并进入倒计时
	 */
	final void getCodeSuccess() {
		// Disabling the button blocks repeat code requests until onFinish re-enables it; "60s" is
		// shown until the first tick relabels it.
		tvGetCode.setEnabled(false);
		tvGetCode.setText("60s");
		time = new CodeCountdown(60000, 1000);
		time.start();
	}

	/**
	 * 倒计时内部类
	 */
	final class CodeCountdown extends CountDownTimer {
		private UserCenterBandPhone owner;

		public CodeCountdown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			// Holds the enclosing activity so the tick callbacks can reach its button and context.
			owner = UserCenterBandPhone.this;
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Integer division truncates the seconds, e.g. 45300 ms left gives 45 and the label
			// ends in "45s".
			owner.tvGetCode.setText(owner.getString(ResourceUtil.getStringId(owner.context, "xd_get_code_time")) + millisUntilFinished / 1000L + "s");
		}

		@Override
		public final void onFinish() {
			owner.tvGetCode.setEnabled(true);
			owner.tvGetCode.setText(owner.getString(ResourceUtil.getStringId(owner.context, "xd_get_code")));
		}
	}
}
