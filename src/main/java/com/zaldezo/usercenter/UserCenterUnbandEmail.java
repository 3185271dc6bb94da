/*
 * Activity page that shows the bound email and account from SdkConfig and, on commit, asks the
 * server to remove the email binding. The request carries only SdkConfig.token, signed and
 * Base64-encoded under "param". It is posted to "userExt/unMail", and UnbindEmailCallback handles
 * the reply.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public class UserCenterUnbandEmail extends BaseUserActivity {
	Activity act;
	/**
	 * These views are static, so each new instance overwrites the references held for the previous
	 * one.
	 */
	private static TextView tvEmail;
	private static TextView tvAccount;
	private static TextView ivCommit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_unbind_email"), null);
		getRightButton().setVisibility(View.INVISIBLE);
		tvEmail=(TextView)findViewById(ResourceUtil.getId(this, "tv_unband_phone_number"));
		tvAccount=(TextView)findViewById(ResourceUtil.getId(this, "tv_unband_account_number"));
		ivCommit=(TextView)findViewById(ResourceUtil.getId(this, "usercenter_unband_email_commit"));
		tvEmail.setText(SdkConfig.mail);
		tvAccount.setText(getString(ResourceUtil.getStringId(this, "zaldezo_your_account_number"))+SdkConfig.userName);
		ivCommit.setOnClickListener(this);
		getTitleView().setText(getString(ResourceUtil.getStringId(this, "zaldezo_sure_unband_email")));
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id=v.getId();
		if(id==ResourceUtil.getId(this, "usercenter_unband_email_commit")){
			// The token is read at click time, so any token stored in SdkConfig after onCreate is
			// the one sent.
			unBandEmail(SdkConfig.token);
		}
	}
	private void unBandEmail(String token) {
		String sparams = SignedParams.getSignedParams(new String[] {token});
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("param", Utils.getBase64(sparams));
		HttpUtil.doPostAsync(1, "userExt/unMail", map, new UnbindEmailCallback(this, this, getString(ResourceUtil.getStringId(this, "zaldezo_sending_email_tip"))));
	}
}
