/*
 * Binds an email to the logged-in account. The screen fills the base layout with an email form and
 * shows SdkConfig.userName. When commit is clicked and both password and email are non-empty, the
 * user name, password and email are signed through SignedParams.getRegisterAndLoginParams. They
 * are then Base64-encoded under "param" and posted asynchronously to user/mail_bind, with
 * BandEmailCallback handling the reply.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public class UserCenterBandEmail extends BaseUserActivity {

	private TextView tv_account,iv_email_commit;
	private EditText et_email_number,et_email_pwd;
	Context context ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The close button is hidden, leaving only back, which finishes the activity through the
		// base onClick.
		getRightButton().setVisibility(View.INVISIBLE);
		getTitleView().setText(getString(ResourceUtil.getStringId(this, "zaldezo_band_email")));
		baseSetContentView(ResourceUtil.getLayoutId(this,"zaldezo_user_band_email"),null);
		tv_account = (TextView) findViewById(ResourceUtil.getId(this, "tv_band_account_email"));
		tv_account.setText(SdkConfig.userName);
		et_email_number = (EditText) findViewById(ResourceUtil.getId(this, "et_email_input"));
		et_email_pwd = (EditText) findViewById(ResourceUtil.getId(this, "et_email_pwd_input"));
		iv_email_commit = (TextView) findViewById(ResourceUtil.getId(this, "iv_email_band_commit"));
		iv_email_commit.setOnClickListener(this);
		// onClick reads context; clicks can arrive only after onCreate returns, so it is set by
		// then.
		context = this;
	}
	
	@Override
	public void onClick(View v) {
		// Runs first so ib_center_back still finishes the activity.
		super.onClick(v);
		if(v.getId()==ResourceUtil.getId(context, "iv_email_band_commit")){
			String pwd= et_email_pwd.getEditableText().toString();
			String email = et_email_number.getEditableText().toString();
			// If either field is empty, only a toast is shown and nothing is sent; whitespace-only
			// input passes this check.
			if(!pwd.equals("")&& !email.equals("")){
				// Values go in the order user name, password, email.
				String param = SignedParams.getRegisterAndLoginParams(null, new String[]{SdkConfig.userName,pwd,email} , null ,false);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("param", Utils.getBase64(param));
				HttpUtil.doPostAsync(1,"user/mail_bind", map,
						new BandEmailCallback(UserCenterBandEmail.this , (Activity) context ,
								context.getString(ResourceUtil.getStringId(context, "zaldezo_band_email_ing"))));
			}else{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_account_pwd_email_null")));
			}
		}
		
	}

	
}
