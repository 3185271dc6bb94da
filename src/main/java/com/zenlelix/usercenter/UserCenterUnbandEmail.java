/*
 * An activity that shows the bound email and the account and sends an unbind request when the
 * commit text is tapped. onCreate fills the views from AppConfig, and the click handler calls
 * unBandEmail with the current token, which signs it, Base64-encodes it and posts it
 * asynchronously; the reply goes to UnbandEmailCallback along with a loading tip string.
 */
package com.zenlelix.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

public class UserCenterUnbandEmail extends BaseUserActivity {

	private static TextView tvEmail, tvAccount, ivCommit;
	Activity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_unbind_email"), null);

		getRightButton().setVisibility(View.INVISIBLE);

		tvEmail = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_phone_number"));
		tvAccount = (TextView) findViewById(ResourceUtil.getId(this, "tv_unband_account_number"));
		ivCommit = (TextView) findViewById(ResourceUtil.getId(this, "usercenter_unband_email_commit"));

		tvEmail.setText(AppConfig.mail);
		tvAccount.setText(getString(ResourceUtil.getStringId(this, "xd_your_account_number")) + AppConfig.userName);

		ivCommit.setOnClickListener(this);
		getTitleView().setText(getString(ResourceUtil.getStringId(this, "xd_sure_unband_email")));
	}

	@Override
	public void onClick(View v) {
		// The base activity sees the click first; only then is the commit id checked here.
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceUtil.getId(this, "usercenter_unband_email_commit")) {
			unBandEmail(AppConfig.token);
		}
	}

	private void unBandEmail(String token) {
		// The token is the only signed value, and the encoded result goes under the single form
		// key "param".
		String params = ParamEncoder.getSignedParams(new String[] { token });
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("param", Utils.getBase64(params));
		HttpClient.doPostAsync(1, "/userExt/unMail", paramsMap, new UnbandEmailCallback(this, this, getString(ResourceUtil.getStringId(this, "xd_sending_email_tip"))));
	}

	
}
