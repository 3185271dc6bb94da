/*
 * An activity for removing the bound phone: it shows the phone and account from AppConfig,
 * requests a code, then submits the code the user types. Both requests sign their values,
 * Base64-encode them under the "param" key and post asynchronously, each with its own callback.
 * getCodeSuccess starts a 60-second countdown on the get-code text that blocks repeat requests,
 * and onDestroy cancels it.
 */
package com.zenlelix.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

public class UserCenterUnbandPhone extends BaseUserActivity {
	private TextView tvPhone, tvAcccount, tvGetCode, ivCommit;
	private EditText etCode;
	Activity act;
	/**
	 * Holds the code last submitted, read from etCode when the commit is tapped.
	 */
	String pin;
	CodeCountDownTimer time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		getTitleView().setText(getString(ResourceUtil.getStringId(this, "xd_sure_unband_phone")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_unbind_phone"), null);
		act = this;

		tvPhone = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_phone_number"));
		tvAcccount = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_account_number"));
		tvGetCode = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_get_code"));
		etCode = (EditText) findViewById(ResourceUtil.getId(this, "et_unband_code_input"));
		ivCommit = (TextView) findViewById(ResourceUtil.getId(this, "usercenter_unband_commit"));

		ivCommit.setOnClickListener(this);
		tvGetCode.setOnClickListener(this);

		tvPhone.setText(AppConfig.phone);
		tvAcccount.setText(AppConfig.userName);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceUtil.getId(this, "tv_unband_get_code")) {
			getCodeRequest(AppConfig.token);
		} else if (id == ResourceUtil.getId(this, "usercenter_unband_commit")) {
			unBandPhoneRequest(AppConfig.token);
		}
	}

	private void unBandPhoneRequest(String token) {
		// Read at tap time with no check, so an empty input is signed and sent as an empty code.
		pin = etCode.getEditableText().toString();
		String params = ParamEncoder.getSignedParams(new String[] { token, pin });
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("param", Utils.getBase64(params));
		HttpClient.doPostAsync(1, "/userExt/unPhoneVerify", paramsMap, new UnbandPhoneCallback(this, this, getString(ResourceUtil.getStringId(this, "xd_band_unphone"))));
	}

	public void getCodeRequest(String token) {
		// No request is made with an empty token; the signed values are the app id, the client id
		// and the token from AppConfig.
		if (!token.equals("")) {
			String params = ParamEncoder.getSignedParams(new String[] { AppConfig.appId, AppConfig.clientId, AppConfig.token });
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("param", Utils.getBase64(params));
			HttpClient.doPostAsync(1, "/userExt/unPhone2", paramsMap, new UnbandPhoneCodeCallback(this, this, getString(ResourceUtil.getStringId(this, "xd_get_phone_code"))));
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks no longer update views of a destroyed activity;
		// time is null if getCodeSuccess never ran.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	final void getCodeSuccess() {
		// Disabling the text blocks further code requests until onFinish re-enables it.
		tvGetCode.setEnabled(false);
		tvGetCode.setText("60s");
		// 60 * 1000 ms in total, with a tick every 1000 ms.
		time = new CodeCountDownTimer(60 * 1000, 1000);
		time.start();
	}

	final class CodeCountDownTimer extends CountDownTimer {

		private UserCenterUnbandPhone owner;

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			owner = UserCenterUnbandPhone.this;
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Integer division turns the remaining milliseconds into whole seconds, so 42700 shows
			// as 42s after the label.
			owner.tvGetCode.setText(getString(ResourceUtil.getStringId(owner.act, "xd_get_code_time")) + millisUntilFinished / 1000 + "s");
		}

		@Override
		public final void onFinish() {
			// Restores the get-code label and lets the user request a new code.
			owner.tvGetCode.setEnabled(true);
			owner.tvGetCode.setText(getString(ResourceUtil.getStringId(owner.act, "xd_get_code")));
		}
	}
	
}
