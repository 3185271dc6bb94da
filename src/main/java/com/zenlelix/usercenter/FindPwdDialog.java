/*
 * Shows the find-password page in the shared login dialog, taking the account plus one recovery
 * input that onButtonClick passes to AccountActions.findpwd. When email support is off in
 * AppConfig, onShow relabels that input, its hint and the tip for a phone number; otherwise the
 * layout's texts stay. onClick routes to sibling pages or submits, and a result of 0 in
 * requestResult returns to the login layout.
 */
package com.zenlelix.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public final class FindPwdDialog extends UserCenterPage implements RequestResultListener {
	
	@Override
	public final void onButtonClick() {
		// Despite its name, confirmPwdEdit is the recovery input; onShow turns its hint into the
		// phone prompt when email is off.
		AccountActions.findpwd(this, context, accountEdit, confirmPwdEdit);
	}
	
	private EditText accountEdit;
	private EditText confirmPwdEdit;
	private TextView phoneText;
	private TextView findPwdTip;
	
	@Override
	public final void onShow(LoginDialog loginDialog, int layoutId) {
		super.onShow(loginDialog, layoutId);
		// The current page's button is disabled while shown; the modify, bind-email and bind-phone
		// branches in onClick re-enable it before leaving.
		findPwdButton.setEnabled(false);
		accountEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		confirmPwdEdit = (EditText) loginDialog.findViewById(ResourceUtil.getId(context, "confirm_pwd_edit"));
		phoneText =  (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_phone_text"));
		findPwdTip = (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_findpwd_tip"));
		// Only the phone case is set in code; with emailEnabled true the labels come unchanged
		// from the layout.
		if(!AppConfig.emailEnabled){
			// setText and setHint receive resource ids here, so the strings are looked up from the
			// app's resources.
			phoneText.setText(ResourceUtil.getStringId(context, "xd_phone"));
			confirmPwdEdit.setHint(ResourceUtil.getStringId(context, "xd_phone_input"));
			findPwdTip.setText(ResourceUtil.getStringId(context, "xd_tip_find_pwd_tip"));
		}
		final String accountName = Utils.getSharedPreferences(context, "zenlelix_self", "username");
		// Set even when no username is saved; a null value leaves the field empty.
		accountEdit.setText(accountName);
		findPwdButton.setBackground(ButtonDrawables
					.generateButtonshare(
							DisplayUtil.dip2px(context, 2.0F),
							AppConfig.buttonColor));
	}
	
	@Override
	public final void onClick(View v) {
		final int id = v.getId();
		if(id == ResourceUtil.getId(context, "modify_pwd")){
			//跳转到修改密码页面
			findPwdButton.setEnabled(true);
			new ModifyPwdDialog().onShow(page, ResourceUtil.getLayoutId(context, "xd_user_center_modify_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "find_pwd")){
			//跳转到找回密码页面
			new FindPwdDialog().onShow(page, ResourceUtil.getLayoutId(context, "xd_user_center_find_pwd_dialog"));
		}else if(id == ResourceUtil.getId(context, "usercener_back")){
			//如果点击返回按钮，跳转到登陆页面
			new LoginDialogHelper(page, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
		}else if(id == ResourceUtil.getId(context, "band_email")){
			//跳转到绑定邮箱页面
			findPwdButton.setEnabled(true);
			// Email binding is delegated to ConfigParser.isShowEmail rather than opened here.
			ConfigParser.isShowEmail(page, context);
		}else if(id == ResourceUtil.getId(context, "band_phone")){
			//跳转到绑定手机页面
			findPwdButton.setEnabled(true);
			new BandPhoneDialog().onShow(page, ResourceUtil.getLayoutId(context, "xd_user_center_band_phone_dialog"));
		}else if(id == ResourceUtil.getId(context, "usercenter_commit")){
			onButtonClick();
		}
		
		}
	@Override
	public final void requestResult(int message) {
		// Other codes keep the page open with the input as entered.
		if(message == 0){
			new LoginDialogHelper(page, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
		}
		
	}
	
}
