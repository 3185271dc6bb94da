/*
 * Dialog-hosted page for attaching an email to an account. onShow reuses BaseDialog's setup,
 * disables its own navigation button and pre-fills the account from shared preferences. On commit
 * it reads account, password and email, rejects any empty one with a toast, and posts them to
 * "user/mail_bind" with BindEmailDialogCallback. The other navigation buttons replace the dialog's
 * content with a sibling page or the login page.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zaldezo.login.LoginDialog;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public final class BindEmailDialog extends BaseDialog {
	EditText emailEdit;
	EditText pwdEdit;
	private EditText accountEdit;

	@Override
	public final void onButtonClick() {
		String account = accountEdit.getEditableText().toString();
		String pwd = pwdEdit.getEditableText().toString();
		String email = emailEdit.getEditableText().toString();

		// One empty field is enough to stop here, before any request is sent.
		if (account.equals("") || pwd.equals("") || email.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_account_pwd_email_null")));
			return;
		}
		// The values are passed positionally in the order account, password, email, and the signed
		// string is Base64-encoded under the single form key "param".
		String sparams = SignedParams.getRegisterAndLoginParams(null, new String[] { account, pwd, email }, null, false);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("param", Utils.getBase64(sparams));
		HttpUtil.doPostAsync(1, "user/mail_bind", map, new BindEmailDialogCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_email_ing"))));
	}

	@Override
	public final void onShow(LoginDialog loginDialog, int layoutId) {
		super.onShow(loginDialog, layoutId);
		// Disabled because this page is already showing; the other navigation branches in onClick
		// turn it back on before switching pages.
		bandEmailButton.setEnabled(false);
		accountEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		// The password and email fields use the layout ids old_pwd_edit and new_pwd_edit, so those
		// ids must exist in the band-email layout.
		pwdEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "old_pwd_edit"));
		emailEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "new_pwd_edit"));
		String userName = Utils.getSharedPreferences(context, "zenlelix", "username");
		if (userName != null && !userName.equals("")) {
			accountEdit.setText(userName);
		}
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(context, "modify_pwd")) {
			bandEmailButton.setEnabled(true);
			new ModifyPwdDialog().onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_modify_pwd_dialog"));
		} else if (id == ResourceUtil.getId(context, "find_pwd")) {
			bandEmailButton.setEnabled(true);
			new FindPwdDialog().onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_find_pwd_dialog"));
		} else if (id == ResourceUtil.getId(context, "usercener_back")) {
			new LoginPage(dialog, ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
		} else if (id == ResourceUtil.getId(context, "band_email")) {
			new BindEmailDialog().onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_band_email_dialog"));
		} else if (id == ResourceUtil.getId(context, "band_phone")) {
			bandEmailButton.setEnabled(true);
			new BindPhoneDialog().onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_band_phone_dialog"));
		} else if (id == ResourceUtil.getId(context, "usercenter_commit")) {
			onButtonClick();
		}
	}
}
