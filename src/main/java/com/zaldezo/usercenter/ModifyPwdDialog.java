/*
 * Password-change screen built on BaseDialog. onShow binds the account, old, new and confirm
 * fields and prefills the account from the stored username. onClick routes to sibling screens or
 * back to the login page, and the commit button runs onButtonClick. That method validates the
 * input, packs username, old and new password into signed, Base64-encoded params and posts them to
 * user/pwd_change. The reply goes to ModifyPwdDialogCallback, which gets the new password and
 * username to persist on success.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public final class ModifyPwdDialog extends BaseDialog {
	
	private TextView backText;
	private EditText accountEdit, oldPwdEdit, newPwdEdit, confirmEdit;
	@Override
	public void onShow(final com.zaldezo.login.LoginDialog ad, int layout) {
		super.onShow(ad, layout);
		// The inherited modify-password button starts disabled because this is the current screen;
		// the find-password, email and phone binding branches enable it before switching.
		modifyPwdButton.setEnabled(false);
		
		backText = (TextView) ad.findViewById(ResourceUtil.getId(context, "usercener_back"));
		backText.setOnClickListener(this);
		accountEdit = (EditText) ad.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		oldPwdEdit = (EditText) ad.findViewById(ResourceUtil.getId(context, "old_pwd_edit"));
		newPwdEdit = (EditText) ad.findViewById(ResourceUtil.getId(context, "new_pwd_edit"));
		confirmEdit = (EditText) ad.findViewById(ResourceUtil.getId(context, "confirm_pwd_edit"));
		
		// 读取当前登录用户名
		String uname = Utils.getSharedPreferences(context, "zenlelix", "username");
		// A missing or empty stored username leaves the account field blank for manual entry.
		if (uname!=null && !uname.equals("")) {
			accountEdit.setText(uname);
		}
	}

	@Override
	public void onClick(final View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(context, "modify_pwd")) {
			// Re-opening this screen builds a fresh instance on the shared dialog, which clears
			// all typed input.
			ModifyPwdDialog modifyDialog = new ModifyPwdDialog();
			modifyDialog.onShow(dialog, ResourceUtil.getLayoutId(context,"zaldezo_user_center_modify_pwd_dialog"));
		} else if (id == ResourceUtil.getId(context, "find_pwd")) {
			modifyPwdButton.setEnabled(true);
			FindPwdDialog findPwdDialog = new FindPwdDialog();
			findPwdDialog.onShow(dialog, ResourceUtil.getLayoutId(context,"zaldezo_user_center_find_pwd_dialog"));
		}

		// 返回登录界面
		else if (id == ResourceUtil.getId(context, "usercener_back")) {
			new LoginPage(dialog, ResourceUtil.getLayoutId(context,"zaldezo_login_dialog"));
		}
		else if (id == ResourceUtil.getId(context, "usercener_back1")) {
			new LoginPage(dialog, ResourceUtil.getLayoutId(context,"zaldezo_login_dialog"));
		}
		// 绑定邮箱
		else if (id == ResourceUtil.getId(context, "band_email")) {
			modifyPwdButton.setEnabled(true);
			// Email binding is shown through DialogBuilder on the shared dialog rather than
			// through a separate screen class.
			DialogBuilder.isShowEmail(dialog, context);
		}
		else if (id == ResourceUtil.getId(context, "band_phone")) {
			modifyPwdButton.setEnabled(true);
			BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
			bindPhoneDialog.onShow(dialog, ResourceUtil.getLayoutId(context,"zaldezo_user_center_band_phone_dialog"));
		}
		
		// 提交，确认修改密码
		else if (id == ResourceUtil.getId(context, "usercenter_commit")) {
			onButtonClick();
		}
	}

	@Override
	public void onButtonClick() {
		String uname = accountEdit.getEditableText().toString();
		String oldPwd = oldPwdEdit.getEditableText().toString();
		String newPwd = newPwdEdit.getEditableText().toString();
		String confirmPwd = confirmEdit.getEditableText().toString();
		
		if (uname == null || uname.equals("")) {
			ToastUtil.show(context,
					context.getString(ResourceUtil.getStringId(context,
							"zaldezo_band_need_account")));
		} 
		else if (newPwd.length() < 6
				|| newPwd.length() > 15) {
			ToastUtil.show(
					context,
					context.getString(ResourceUtil.getStringId(
							context, "zaldezo_regist_pwd_error")));
		}
		else if (oldPwd == null || oldPwd.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"zaldezo_modify_pwd_old_null")));
		} else if(newPwd == null || newPwd.equals("")){
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,"zaldezo_modify_pwd_new_null")));
		} else if (confirmPwd == null || confirmPwd.equals("")) {
			ToastUtil.show(context,
					context.getString(ResourceUtil.getStringId(context,"zaldezo_modify_pwd_confirm_null")));
		} else if (!confirmPwd.equals(newPwd)) {
			ToastUtil.show(context,
					context.getString(ResourceUtil.getStringId(context,"zaldezo_modify_pwd_confirm_err")));
		} else {
			// The values go to the signing helper in the order username, old password, new
			// password, with the null arguments and the true flag passed through as given.
			String[] values = new String[] { uname, oldPwd, newPwd };
			String params = SignedParams.getRegisterAndLoginParams(null, values, null, true);
			HashMap<String, String> postInfo = new HashMap<String, String>();
			// The signed string is Base64-encoded and sent under the single form key param.
			postInfo.put("param", Utils.getBase64(params));

			// Casting context to Activity requires the dialog to have been created from an
			// Activity; the progress message and the new credentials go to the callback.
			ModifyPwdDialogCallback callback = new ModifyPwdDialogCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context,"zaldezo_modify_pwd_ing")),
					newPwd, uname);

			// The first argument 1 is passed through to HttpUtil unchanged, and the server reply
			// is delivered to callback.
			HttpUtil.doPostAsync(1, "user/pwd_change", postInfo, callback);
		}
	}
}
