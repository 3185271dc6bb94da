/*
 * Shows the bind-email page inside the shared login dialog and handles its buttons. onShow loads
 * the page through the parent class, finds the account and two password fields, prefills a saved
 * username and styles the commit button. onClick either moves to a sibling page on the same dialog
 * or submits through onButtonClick. The page passes itself to AccountActions as the result
 * listener, and a result of 0 in requestResult opens a tip dialog whose button clears both
 * password fields.
 */
package com.zenlelix.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.LoginDialogHelper;
import com.zenlelix.usercenter.account.AccountActions;
import com.zenlelix.usercenter.account.RequestResultListener;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ButtonDrawables;
import com.zenlelix.util.widget.DisplayUtil;

public final class BandEmailDialog extends UserCenterPage implements RequestResultListener {
	
	@Override
	public final void onButtonClick() {
		// Passes this page as the RequestResultListener whose requestResult receives the outcome
		// code, so nothing is returned here.
		AccountActions.bandEmail(this, context, accountEdit, oldPwdEdit, newPwdEdit);
	}
	
	private EditText accountEdit;
	private Context context;
	/**
	 * Package-private rather than private because ClearPwdClickListener reads these two fields
	 * directly to empty them.
	 */
	EditText oldPwdEdit;
	EditText newPwdEdit;
	
	@Override
	public final void onShow(LoginDialog loginDialog, int layoutId) {
		super.onShow(loginDialog, layoutId);
		// Kept in this class's own field; every id lookup below and in onClick resolves through
		// it, so onShow must run before any click is handled.
		context = loginDialog.context;
		// The current page's button stays disabled while the page is shown; the modify, find and
		// bind-phone branches in onClick re-enable it before opening another page.
		bandEmailButton.setEnabled(false);
		accountEdit = (EditText) loginDialog
				.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		oldPwdEdit = (EditText) loginDialog
				.findViewById(ResourceUtil.getId(context, "old_pwd_edit"));
		newPwdEdit = (EditText) loginDialog
				.findViewById(ResourceUtil.getId(context, "new_pwd_edit"));
		String name = Utils.getSharedPreferences(context,
				"zenlelix_self", "username");
		// Prefill only when a non-empty username was saved under "username" in the "zenlelix_self"
		// preferences; otherwise the field keeps its layout text.
		if (name != null && !name.equals(""))
			// 如果不为空
			accountEdit.setText(name);
		
		bandEmailButton.setBackground(ButtonDrawables
				.generateButtonshare(
						DisplayUtil.dip2px(context, 2.0F),
						AppConfig.buttonColor));
		
	}
	
	@Override
	public final void onClick(View v) {
		final int id = v.getId();
		// View ids are resolved by name at runtime, so they are not compile-time constants and an
		// if-else chain is used where a switch cannot be.
		if (id == ResourceUtil.getId(context, "modify_pwd")) {
			// 跳转到修改密码页面
			bandEmailButton.setEnabled(true);
			new ModifyPwdDialog().onShow(page,
					ResourceUtil.getLayoutId(context,
							"xd_user_center_modify_pwd_dialog"));
		} else if (id == ResourceUtil.getId(context, "find_pwd")) {
			// 跳转到找回密码页面
			bandEmailButton.setEnabled(true);
			new FindPwdDialog().onShow(page, ResourceUtil.getLayoutId(context,
					"xd_user_center_find_pwd_dialog"));
		} else if (id == ResourceUtil.getId(context, "usercener_back")) {
			// 如果点击返回按钮，跳转到登陆页面
			new LoginDialogHelper(page, ResourceUtil.getLayoutId(context,
					"xd_login_dialog"));
		} else if (id == ResourceUtil.getId(context, "band_email")) {
			// 跳转到绑定邮箱页面
			new BandEmailDialog().onShow(page, ResourceUtil.getLayoutId(
					context, "xd_user_center_band_email_dialog"));
		} else if (id == ResourceUtil.getId(context, "band_phone")) {
			// 跳转到绑定手机页面
			bandEmailButton.setEnabled(true);
			new BandPhoneDialog().onShow(page, ResourceUtil.getLayoutId(
					context, "xd_user_center_band_phone_dialog"));
		} else if (id == ResourceUtil.getId(context, "usercenter_commit")) {
			onButtonClick();
		}
		
	}

	@Override
	public final void requestResult(int message) {
		// Only code 0 reacts; any other code leaves the page and the typed passwords as they are.
		if(message == 0){
			final BindTipDialog dialog = new BindTipDialog(context);
			// The listener holds both this page and the tip dialog, so one click can dismiss the
			// tip and clear the passwords.
			dialog.setPositiveButton(new ClearPwdClickListener(this, dialog));
			dialog.Create().show();
		}
	}
	
}
