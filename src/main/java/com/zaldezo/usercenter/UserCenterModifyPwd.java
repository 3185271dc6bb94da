/*
 * Activity page for changing the logged-in user's password. onCreate fills the account label from
 * SdkConfig.userName and wires the commit view. On commit, onClick checks the three password
 * fields in a fixed order and shows the first failing rule as a toast. It then posts the user
 * name, old password and new password to "user/pwd_change", and ModifyPwdCallback receives the new
 * password and user name along with the reply.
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

public class UserCenterModifyPwd extends BaseUserActivity  {
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmEdit;
	private TextView iv_commit;
	private TextView tv_account_number;
	String oldPwd;
	String newPwd;
	String confirmNewPwd;
	/**
	 * Static and reassigned in each onCreate, so the toasts and request below use whichever
	 * instance was created last.
	 */
	static Context context;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		context = this;
		getTitleView().setText(context.getString(ResourceUtil.getStringId(context, "zaldezo_modify_pwd_ing")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_modify_pwd"), null);
		oldPwdEdit = (EditText) this.findViewById(ResourceUtil.getId(this, "et_pwd_input"));
		newPwdEdit = (EditText) this.findViewById(ResourceUtil.getId(this, "et_new_pwd_input"));
		confirmEdit = (EditText) this.findViewById(ResourceUtil.getId(this, "et_confirm_new_pwd_input"));
		iv_commit = (TextView) this.findViewById(ResourceUtil.getId(this, "iv_usercenter_commit"));
		tv_account_number=(TextView) findViewById(ResourceUtil.getId(this, "tv_account_number"));
		tv_account_number.setText(SdkConfig.userName);
		iv_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own views first; this page adds only the commit id.
		super.onClick(v);
		if (v.getId() == ResourceUtil.getId(this, "iv_usercenter_commit")) {
			String userName = SdkConfig.userName;
			String pwd = oldPwdEdit.getEditableText().toString();
			String newpwd = newPwdEdit.getEditableText().toString();
			String confirmpwd = confirmEdit.getEditableText().toString();
			// Checks run in order: old, new, length, confirm, match. With an empty old password
			// and a short new one, only the old-password message shows.
			if (pwd==null||pwd.equals("")) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "zaldezo_modify_pwd_old_null")));
				return;
			}else if (newpwd==null||newpwd.equals("")) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "zaldezo_modify_pwd_new_null")));
				return;
			}else if (newpwd.length() < 6 || newpwd.length() > 15) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_pwd_error")));
				return;
			}else if (confirmpwd==null||confirmpwd.equals("")) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "zaldezo_modify_pwd_confirm_null")));
				return;
			}else if (!confirmpwd.equals(newpwd)) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this,"zaldezo_modify_pwd_confirm_err")));
				return;
			}
			// Sends user name, old password and new password in that order; the signed string is
			// Base64-encoded under the form key "param".
			String sparams = SignedParams.getRegisterAndLoginParams(null, new String[] { userName,pwd, newpwd }, null, true);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(sparams));
			HttpUtil.doPostAsync(1, "user/pwd_change", map, new ModifyPwdCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "zaldezo_modify_pwd_ing")),newpwd,userName));
		}
	}
}
