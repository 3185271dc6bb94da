/*
 * Password-recovery page shown inside the shared login dialog. onShow binds the account and
 * contact inputs, relabels them for phone when email support is off, and prefills the saved
 * account. Commit checks both inputs, picks mail or phone depending on whether the contact
 * contains "@", and posts a signed request that FindPwdCallback handles. Other view ids replace
 * the content with sibling user-center pages on the same dialog.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.login.LoginDialog;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;
import java.util.Map;

public final  class FindPwdDialog extends BaseDialog {
	 
	 private EditText accountEdit;
	 private EditText confirmPwdEdit;
	 private TextView phoneTextView;
	 private TextView findPwdTipView;
	 /**
	  * Holds the recovery type chosen on the last submit. It is rewritten every time and sent as
	  * the extra signed value.
	  */
	 String loginType = "";

	@Override
	public void onButtonClick() {
		String account = accountEdit.getEditableText().toString();
		String confirmPwd = confirmPwdEdit.getEditableText().toString();
		
		// The account is checked first, so when both inputs are empty only the account toast
		// appears.
		if(account == null || account.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_account")));
			return;
		}
		if(confirmPwd == null || confirmPwd.equals("")) {
			ToastUtil.show(context,context.getString(ResourceUtil.getStringId(context, "zaldezo_input_mailorphone")));
			return;
		}
		
		if(confirmPwd.contains("@")) {
			loginType = "mail";
		} else {
			loginType = "phone";
		}
		
		String[] params = {SdkConfig.gameId,SdkConfig.channelId};
		String[] rspVals = {account,confirmPwd};
		// The type goes in as the third argument array. The final flag is false here, while both
		// phone-binding requests pass true.
		String param = SignedParams.getRegisterAndLoginParams(params,rspVals, new String[]{loginType}, false);
		Map<String,String> map = new HashMap<String, String>();
		map.put("param", Utils.getBase64(param));
		HttpUtil.doPostAsync(1, "user/pwd_getback2", map,new FindPwdCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "zaldezo_find_pwd_ing"))));
		
	}
	
	@Override
	public void onShow(LoginDialog dialog, int layoutId) {
		super.onShow(dialog, layoutId);
		// Disables this page's own menu button while it is shown. Every navigation branch in
		// onClick except find_pwd enables it again.
		findPwdButton.setEnabled(false);
		accountEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		confirmPwdEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "confirm_pwd_edit"));
		phoneTextView = (TextView) dialog.findViewById(ResourceUtil.getId(context, "tv_phone_text"));
		findPwdTipView = (TextView) dialog.findViewById(ResourceUtil.getId(context, "tv_findpwd_tip"));
		// Only the no-email case changes these texts; with email enabled, the layout's own labels
		// stay.
		if(!SdkConfig.emailEnabled) {
			// These calls pass string resource ids, so the views show the matching string
			// resources.
			phoneTextView.setText(ResourceUtil.getStringId(context, "zaldezo_phone"));
			confirmPwdEdit.setHint(ResourceUtil.getStringId(context, "zaldezo_phone_input"));
			findPwdTipView.setText(ResourceUtil.getStringId(context, "zaldezo_tip_find_pwd_tip"));
		}
		String userName = Utils.getSharedPreferences(context, "zenlelix", "username");
		if(userName != null && !userName.equals("")) {
			accountEdit.setText(userName);
		}
	}

	@Override
	public void onClick(View v) {
		 if(v.getId()==ResourceUtil.getId(context, "modify_pwd")){
				findPwdButton.setEnabled(true);
				ModifyPwdDialog modifyPwdDialog = new ModifyPwdDialog();
				modifyPwdDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_modify_pwd_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "find_pwd")){
			    // Opens a new instance over the same dialog. Its onShow disables the find button
			    // again.
			    FindPwdDialog findPwdDialog = new FindPwdDialog();
			    findPwdDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_find_pwd_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "usercener_back")){
			    new LoginPage(dialog, ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "band_email")){
			    findPwdButton.setEnabled(true);
			    DialogBuilder.isShowEmail(dialog, context);
		   }else if(v.getId()==ResourceUtil.getId(context, "band_phone")){
			    findPwdButton.setEnabled(true);
			    BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
			    bindPhoneDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_band_phone_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "usercenter_commit")){
			    onButtonClick();
		   }
	}

}
