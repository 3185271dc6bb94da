/*
 * Activity page for removing a phone binding with a verification code. The get-code view posts
 * gameId, channelId and token to "userExt/unPhone2" when the token is non-empty. getCodeSuccess
 * locks that view for a 60-second countdown. The commit view posts the token and the typed code to
 * "userExt/unPhoneVerify" with UnbindPhoneCallback.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public class UserCenterUnbandPhone extends BaseUserActivity {
	Activity act;
	private TextView tvPhone;
	private TextView tvAcccount;
	private TextView ivCommit;
	private EditText etCode;
	private TextView tvGetCode;
	/**
	 * Holds the countdown started by the latest getCodeSuccess call.
	 */
	CodeCountDownTimer time;
	String pin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		getTitleView().setText(getString(ResourceUtil.getStringId(this, "zaldezo_sure_unband_phone")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_unbind_phone"), null);
		act = this;
		tvPhone = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_phone_number"));
		tvAcccount = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_account_number"));
		tvGetCode = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_get_code"));
		etCode = (EditText) findViewById(ResourceUtil.getId(this, "et_unband_code_input"));
		ivCommit = (TextView) findViewById(ResourceUtil.getId(this, "usercenter_unband_commit"));
		ivCommit.setOnClickListener(this);
		tvGetCode.setOnClickListener(this);
		tvPhone.setText(SdkConfig.phone);
		tvAcccount.setText(SdkConfig.userName);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceUtil.getId(this, "tv_unband_get_code")) {
			getCodeRequest(SdkConfig.token);
		} else if (id == ResourceUtil.getId(this, "usercenter_unband_commit")) {
			unBandPhoneRequest(SdkConfig.token);
		}
	}

	private void unBandPhoneRequest(String token) {
		pin = etCode.getEditableText().toString();
		// The typed code is sent exactly as entered, even when empty, and is also kept in pin.
		String sparams = SignedParams.getSignedParams(new String[] { token, pin });
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("param", Utils.getBase64(sparams));
		HttpUtil.doPostAsync(1, "userExt/unPhoneVerify", map, new UnbindPhoneCallback(this, this, getString(ResourceUtil.getStringId(this, "zaldezo_band_unphone"))));
	}

	public void getCodeRequest(String token) {
		// An empty token skips the request and shows nothing.
		if (!token.equals("")) {
			// The signed fields are read from SdkConfig in the order gameId, channelId, token.
			String sparams = SignedParams.getSignedParams(new String[] { SdkConfig.gameId, SdkConfig.channelId, SdkConfig.token });
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(sparams));
			HttpUtil.doPostAsync(1, "userExt/unPhone2", map, new GetUnbindCodeCallback(this, this, getString(ResourceUtil.getStringId(this, "zaldezo_get_phone_code"))));
		}
	}

	final void getCodeSuccess() {
		// Disabled first so taps cannot request another code while the timer runs; onFinish
		// enables it again.
		tvGetCode.setEnabled(false);
		tvGetCode.setText("60s");
		// 60000 ms with 1000 ms ticks gives about one onTick per second. The first tick sees
		// roughly 59999 ms, which integer division shows as 59s, replacing the "60s" set just
		// above.
		time = new CodeCountDownTimer(60000, 1000);
		time.start();
	}

	/**
	 * 倒计时函数。
	 */
	final class CodeCountDownTimer extends CountDownTimer {
		/**
		 * Captures the enclosing page so the callbacks can reach its private views and act field.
		 */
		private UserCenterUnbandPhone owner;

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			owner = UserCenterUnbandPhone.this;
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// millisUntilFinished / 1000 is integer division, so 4500 ms shows as 4s.
			owner.tvGetCode.setText(owner.getString(ResourceUtil.getStringId(owner.act, "zaldezo_get_code_time")) + millisUntilFinished / 1000 + "s");
		}

		@Override
		public final void onFinish() {
			owner.tvGetCode.setEnabled(true);
			owner.tvGetCode.setText(owner.getString(ResourceUtil.getStringId(owner.act, "zaldezo_get_code")));
		}
	}
}
