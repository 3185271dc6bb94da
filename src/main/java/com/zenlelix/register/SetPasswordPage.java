/*
 * Final step of phone registration. It is shown in the same LoginDialog with the phone number and
 * the verification JSON from PhoneRegistPage. It collects a password, with a visibility toggle,
 * and submits it through RegistHelper.phoneSetPwd. RequestResult returns to the login layout on
 * flag 0; any other flag leaves the page open.
 */
package com.zenlelix.register;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.LoginDialogHelper;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class SetPasswordPage implements OnClickListener, RegisterCallback
{
	private Context context;
	private String token;
	private ImageView showPwdButton;
	private boolean pwdCanRead = false;
	private LoginDialog loginPanel;
	private EditText passwordEdit;
	private ColorButton completeButton;
	private TextView phoneText;
	private String phone;
	
	public SetPasswordPage(LoginDialog loginPanel, int layoutId, String phone, String token)
	{
		this.context = loginPanel.context;
		this.loginPanel = loginPanel;
		loginPanel.setContentView(layoutId);
		this.phone = phone;
		this.token = token;
		passwordEdit = (EditText) loginPanel.findViewById(ResourceUtil
				.getId(context, "phone_reg_pwd_edit"));
		completeButton = (ColorButton) loginPanel.findViewById(ResourceUtil
				.getId(context, "compete_btn"));
		completeButton.setOnClickListener(this);
		phoneText = (TextView) loginPanel.findViewById(ResourceUtil
				.getId(context, "reg_phone_no"));
		// Shows the number carried over from the previous step; this page never edits it.
		phoneText.setText(phone);
		showPwdButton = (ImageView) loginPanel.findViewById(ResourceUtil
				.getId(context, "show_pwd_btn"));
		showPwdButton.setOnClickListener(this);
		// Starts masked, which matches pwdCanRead starting false.
		passwordEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		ConfigParser.isShowLogo(loginPanel, context);
	}
    
	@Override 
	public final void onClick(View v)
	{
		if(v.getId() == ResourceUtil.getId(context, "compete_btn"))
		{
			RegistHelper.phoneSetPwd(this, context, phone, token, passwordEdit);
		}
		else if (v.getId() == ResourceUtil.getId(context, "show_pwd_btn")) 
		{
			// Each tap flips pwdCanRead and switches both the transformation method and the icon
			// to match.
			if(!pwdCanRead)
			{
				pwdCanRead = true;
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());										
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(context, "xd_show_pwd"));
			}
			else 
			{
				pwdCanRead = false;									
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(context, "xd_hide_pwd"));
			}
		}
	}

	/**
	 * Code and verification callbacks do not occur at this step and are left empty.
	 */
	@Override	
	public final void GetCodeSuccess(int timeout) {}

	@Override
	public final void VerifySuccess(int flag, String token_json) {}

	@Override
	public final void RequestResult(int flag) 
	{
		if(flag == 0) 
		{
			new LoginDialogHelper(loginPanel,
					ResourceUtil.getLayoutId(context, "xd_login_dialog"));
		}
	}

}
