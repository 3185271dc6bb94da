/*
 * First step of phone registration inside the shared LoginDialog. The user enters a number,
 * requests an SMS code through RegistHelper.getRegistCodeLogic, then submits the number and code
 * through registByPhoneNext. The verification result comes back through VerifySuccess. On flag 0
 * the returned JSON and the typed number go to SetPasswordPage, which takes over the same dialog.
 * Back returns to the login layout.
 */
package com.zenlelix.register;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.LoginDialogHelper;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class PhoneRegistPage implements OnClickListener, RegisterCallback
{
	private Context context;
	private LoginDialog loginPanel;
	private ColorButton backButton;
	private ColorButton getCodeButton;
	private EditText phoneEdit;
	private EditText codeEdit;
	private ColorButton nextButton;
	private TextView agreeText;
	private CheckBox agreeCheck;
    private String verifyToken;
    
	public PhoneRegistPage(LoginDialog loginPanel, int layoutId)
	{
		// The context comes from the panel's own field rather than from a parameter.
		this.context = loginPanel.context;
		this.loginPanel = loginPanel;
		// This replaces whatever page the panel showed; the lookups below depend on it.
		loginPanel.setContentView(layoutId);
		backButton = (ColorButton) loginPanel.findViewById(ResourceUtil.getId(context, "reg_phone_back_btn"));
		backButton.setOnClickListener(this);
		getCodeButton = (ColorButton) loginPanel.findViewById(ResourceUtil.getId(context, "get_regist_code"));
		getCodeButton.setOnClickListener(this);
		phoneEdit = (EditText) loginPanel.findViewById(ResourceUtil.getId(context, "reg_phone_edit"));
		codeEdit = (EditText) loginPanel.findViewById(ResourceUtil.getId(context, "reg_code_edit"));
		nextButton = (ColorButton) loginPanel.findViewById(ResourceUtil.getId(context, "phone_phone_next_btn"));
		nextButton.setOnClickListener(this);
		
	    ConfigParser.isShowUserPro(loginPanel, context);
		ConfigParser.isShowLogo(loginPanel, context);
		
		agreeText = (TextView) loginPanel.findViewById(ResourceUtil.getId(context, "tv_agree"));
		agreeText.setOnClickListener(this);
		this.agreeCheck = (CheckBox) loginPanel.findViewById(ResourceUtil.getId(context, "checkbox"));
		String str = agreeText.getText().toString();
		Spannable spanText = new SpannableStringBuilder(str);
		agreeText.setText(spanText);
	}
    
	@Override
	public final void onClick(View v)
	{
		int id = v.getId();
		if (id == ResourceUtil.getId(context, "reg_phone_back_btn")) {
			new LoginDialogHelper(loginPanel, ResourceUtil.getLayoutId(
					context, "xd_login_dialog"));
		} else if (id == ResourceUtil.getId(context, "get_regist_code")) {
			// The button itself is handed over so the request logic can change its state and text.
			RegistHelper.getRegistCodeLogic(context, phoneEdit, getCodeButton);
		} else if (id == ResourceUtil.getId(context, "phone_phone_next_btn")) {
			RegistHelper.registByPhoneNext(this, context, agreeCheck, phoneEdit,
					codeEdit);
		} else if (id == ResourceUtil.getId(context, "tv_agree")) {
			loginPanel.gotoRegistItem(2);
		}
	}
    
	@Override	
	public final void GetCodeSuccess(int timeout) 
	{		
	}
	
	@Override
	public final void VerifySuccess(int flag, String token_json) 
	{
		// Any non-zero flag leaves this page in place. token_json is the raw JSON text that
		// RegistHelper.phoneSetPwd later parses for its "token" field.
		if (flag == 0)
		{
			verifyToken = token_json;
			new SetPasswordPage(loginPanel,
					ResourceUtil.getLayoutId(context, "xd_phone_regist_set_pwd"),
					phoneEdit.getText().toString(), verifyToken);
		}
	}

	@Override	
	public final void RequestResult(int flag) {}

}
