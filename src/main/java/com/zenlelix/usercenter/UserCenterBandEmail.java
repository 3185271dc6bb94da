/*
 * Form screen that binds an email address to the logged-in account. onCreate fills the base frame
 * with the bind layout, hides the close button and shows the user name. On commit, empty password
 * or email fields produce a toast. Otherwise the user name, password and email are encoded by
 * ParamEncoder, Base64-wrapped and posted to /user/mail_bind, and BandEmailCallback handles the
 * reply.
 */
package com.zenlelix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;

public class UserCenterBandEmail extends BaseUserActivity {
	Context context;
	private TextView tv_account;
	private EditText et_email_number;
	private EditText et_email_pwd;
	private TextView iv_email_commit;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getRightButton().setVisibility(View.INVISIBLE);
		this.getTitleView().setText(getString(ResourceUtil.getStringId(this, "xd_band_email")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_band_email"), null);
		tv_account = (TextView) findViewById(ResourceUtil.getId(this, "tv_band_account_email"));
		tv_account.setText(AppConfig.userName);
		et_email_number = (EditText) findViewById(ResourceUtil.getId(this, "et_email_input"));
		et_email_pwd = (EditText) findViewById(ResourceUtil.getId(this, "et_email_pwd_input"));
		iv_email_commit = (TextView) findViewById(ResourceUtil.getId(this, "iv_email_band_commit"));
		iv_email_commit.setOnClickListener(this);

		// onClick uses context for toasts and casts it to Activity for the callback.
		context = this;
	};

	@Override
	public void onClick(View v) {
		// Calling super keeps the title-bar back button finishing this screen.
		super.onClick(v);
		if (v.getId() == ResourceUtil.getId(this, "iv_email_band_commit")) {
			String pwd = et_email_pwd.getEditableText().toString();
			String email = et_email_number.getEditableText().toString();
			if (pwd.equals("") || email.equals("")) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_account_pwd_email_null")));
			} else {
				// Unlike the phone and password screens, this passes false as the last flag.
				String params = ParamEncoder.getRegisterAndLoginParams(null, new String[] { AppConfig.userName, pwd, email }, null, false);
				HashMap<String, String> mMapRegist = new HashMap<String, String>();
				mMapRegist.put("param", Utils.getBase64(params));
				HttpClient.doPostAsync(1, "/user/mail_bind", mMapRegist, new BandEmailCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "xd_band_email"))));
			}
		}
	}
}
