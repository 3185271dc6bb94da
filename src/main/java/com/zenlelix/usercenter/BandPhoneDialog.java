/*
 * Shows the bind-phone page in the shared login dialog, where the user fills in the account, two
 * password fields and a code. onShow finds the fields, wires a get-code button, prefills the saved
 * username and styles the commit button. onClick routes to sibling pages, asks AccountActions for
 * a code, or submits through onButtonClick. Both requests pass this page as the result listener,
 * and a result of 0 in requestResult returns the dialog to the login layout.
 */
package com.zenlelix.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.LoginDialogHelper;
import com.zenlelix.usercenter.account.AccountActions;
import com.zenlelix.usercenter.account.RequestResultListener;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ButtonDrawables;
import com.zenlelix.util.widget.DisplayUtil;

public final class BandPhoneDialog extends UserCenterPage implements RequestResultListener {
	
	@Override
	public final void onButtonClick() {
		// Unlike the get-code request in onClick, the submit also sends the code field.
		AccountActions.bandPhone(this, context, accountEdit, oldPwdEdit, newPwdEdit, codeEdit);
	}
	
	private EditText accountEdit;
	private EditText oldPwdEdit;
	private EditText  newPwdEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	
	@Override
	public final void onShow(LoginDialog loginDialog, int layoutId) {
		super.onShow(loginDialog, layoutId);
		// The current page's button is disabled while shown; the modify, find and bind-email
		// branches in onClick re-enable it before leaving.
		bandPhoneButton.setEnabled(false);
		// context is not declared in this class; it is the inherited field used for every id
		// lookup here and in onClick.
		accountEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		oldPwdEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "old_pwd_edit"));
		newPwdEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "new_pwd_edit"));
		codeEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "code_edit"));
		getCodeButton = (Button) loginDialog.findViewById(ResourceUtil.getId(context, "get_code"));
		// Routes taps on this button to the get_code branch of onClick.
		getCodeButton.setOnClickListener(this);
		final String name = Utils.getSharedPreferences(context, "zenlelix_self", "username");
		// Set without a null or empty check, unlike the bind-email page; a missing username simply
		// leaves the field empty.
		accountEdit.setText(name);
		 bandPhoneButton.setBackground(ButtonDrawables
					.generateButtonshare(
							DisplayUtil.dip2px(context, 2.0F),
							AppConfig.buttonColor));
	}
	
	@Override
	public final void onClick(View v) {
		final int id = v.getId();
		// Ids come from name lookups at runtime, which is why this is an if-else chain and not a
		// switch.
		if(id == ResourceUtil.getId(context, "modify_pwd")){
			//跳转到修改密码页面
			bandPhoneButton.setEnabled(true);
			new ModifyPwdDialog().onShow(page, ResourceUtil.getLayoutId(context, "xd_user_center_modify_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "find_pwd")){
			//跳转到找回密码页面
			bandPhoneButton.setEnabled(true);
			new FindPwdDialog().onShow(page, ResourceUtil.getLayoutId(context, "xd_user_center_find_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "usercener_back")){
			//如果点击返回按钮，跳转到登陆页面
			new LoginDialogHelper(page, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
		}else if(id == ResourceUtil.getId(context, "band_email")){
			//跳转到绑定邮箱页面
			bandPhoneButton.setEnabled(true);
			// Email binding goes through ConfigParser.isShowEmail with the page and context
			// instead of opening BandEmailDialog directly.
			ConfigParser.isShowEmail(page, context);
		}else if(id == ResourceUtil.getId(context, "band_phone")){
			//跳转到绑定手机页面
			new BandPhoneDialog().onShow(page, ResourceUtil.getLayoutId(context, "xd_user_center_band_phone_dialog"));
		}else if(id == ResourceUtil.getId(context, "usercenter_commit")){
			onButtonClick();
		}else if (id == ResourceUtil.getId(context, "get_code")) {
			// Sends the account and both password fields plus the button itself, but not the code
			// field.
			AccountActions.bandPhoneGetCode(this, context, accountEdit, oldPwdEdit, newPwdEdit, getCodeButton);
		}
		
		}

	@Override
	public final void requestResult(int message) {
		// On code 0 the whole page is replaced by the login layout; other codes leave the input in
		// place for another try.
		if(message == 0){
			new LoginDialogHelper(page, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
		}
		
	}
	
}
