/*
 * Password change form for the logged-in account. On commit the old password must be non-empty,
 * the new one must be 6 to 15 characters, and the confirmation must be non-empty and equal to it;
 * each failure shows its own toast. When all checks pass, the name, old and new passwords are
 * encoded and posted to /user/pwd_change. The new password and the name also go to
 * ModifyPwdCallback.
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

public class UserCenterModifyPwd extends BaseUserActivity {
	private TextView tv_account_number;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmEdit;
	private TextView iv_commit;
	/**
	 * Static, so it holds whichever instance ran onCreate last; the length-error toast and the
	 * request use it.
	 */
	static Context context;
	String oldPwd;
	String newPwd;
	String confirmNewPwd;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getRightButton().setVisibility(View.INVISIBLE);
		context = this;
		this.getTitleView().setText(context.getString(ResourceUtil.getStringId(context, "xd_modify_pwd_ing")));
		baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_modify_pwd"), null);
		oldPwdEdit = (EditText) findViewById(ResourceUtil.getId(this, "et_pwd_input"));
		newPwdEdit = (EditText) findViewById(ResourceUtil.getId(this, "et_new_pwd_input"));
		confirmEdit = (EditText) findViewById(ResourceUtil.getId(this, "et_confirm_new_pwd_input"));
		iv_commit = (TextView) findViewById(ResourceUtil.getId(this, "iv_usercenter_commit"));
		tv_account_number = (TextView) findViewById(ResourceUtil.getId(this, "tv_account_number"));
		tv_account_number.setText(AppConfig.userName);
		iv_commit.setOnClickListener(this);
	};

	@Override
	public void onClick(View v) {
		// Calling super keeps the title-bar back button finishing this screen.
		super.onClick(v);
		if (v.getId() == ResourceUtil.getId(this, "iv_usercenter_commit")) {
			String name = AppConfig.userName;
			String oldPwd = oldPwdEdit.getEditableText().toString();
			String newPwd = newPwdEdit.getEditableText().toString();
			String confirmNewPwd = confirmEdit.getEditableText().toString();
			if (oldPwd == null || oldPwd.equals("")) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "xd_modify_pwd_old_null")));
			} else if (newPwd == null || newPwd.equals("")) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "xd_modify_pwd_new_null")));
			} else if (newPwd.length() < 6 || newPwd.length() > 15) {
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_regist_pwd_error")));
			} else if (confirmNewPwd == null || confirmNewPwd.equals("")) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "xd_modify_pwd_confirm_null")));
			} else if (!confirmNewPwd.equals(newPwd)) {
				ToastUtil.show(this, getString(ResourceUtil.getStringId(this, "xd_modify_pwd_confirm_err")));
			} else {
				// The old password is sent alongside the new one for the server to check.
				String params = ParamEncoder.getRegisterAndLoginParams(null, new String[] { name, oldPwd, newPwd }, null, true);
				HashMap<String, String> mMapRegist = new HashMap<String, String>();
				mMapRegist.put("param", Utils.getBase64(params));
				HttpClient.doPostAsync(1, "/user/pwd_change", mMapRegist, new ModifyPwdCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "xd_modify_pwd_ing")),newPwd,name));

			}
		}
	}
}
