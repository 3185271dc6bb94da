/*
 * Builds the account-and-password registration page inside the shared LoginDialog by replacing its
 * content view. The account and password fields are prefilled with random values. Buttons go back
 * to login, switch to phone registration, toggle password visibility, clear the account or submit.
 * Submitting goes through RegistHelper.registLogic, which answers through RequestResult. Flag 0
 * tries a screenshot of the dialog and returns to the login layout; flag -4 swaps in a fresh
 * random account name. Each page switch builds a new page object on the same dialog.
 */
package com.zenlelix.register;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.LoginDialogHelper;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ScreenShotUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

public final class AccountRegistPage implements OnClickListener, RegisterCallback 
{
	private ColorButton backButton;
	private ColorButton phoneRegButton;
	private ColorButton completeButton;
	private EditText accountEdit;
	private EditText pwdEdit;
	private TextView agreeText;
	private CheckBox agreeCheck;
	private ImageView showPwdButton;
	private Context context;
	private boolean passwordHidden = true;
	private LoginDialog loginPanel;
	private ImageView cleanButton;
	
    public AccountRegistPage(Context context, LoginDialog loginPanel, int layoutId)
    {
    	this.context = context;
    	this.loginPanel = loginPanel;
    	// This must come before the findViewById calls, because they search the layout it sets.
    	loginPanel.setContentView(layoutId);
    	backButton = (ColorButton)loginPanel.findViewById(ResourceUtil.getId(context, "reg_back_btn"));
    	phoneRegButton = (ColorButton) loginPanel.findViewById(ResourceUtil
		.getId(context, "phone_reg_btn"));
    	completeButton = (ColorButton)loginPanel.findViewById(ResourceUtil.getId(context, "reg_compete_btn"));
    	pwdEdit = (EditText)loginPanel.findViewById(ResourceUtil.getId(context, "reg_pwd_edit"));
    	accountEdit = (EditText)loginPanel.findViewById(ResourceUtil.getId(context, "et_input_account")); 
    	
    	showPwdButton = (ImageView) loginPanel.findViewById(ResourceUtil
    			.getId(context, "show_pwd_btn"));
    	cleanButton = (ImageView)loginPanel.findViewById(ResourceUtil.getId(context, "iv_clean_text"));
    	ConfigParser.isShowUserPro(loginPanel, context);
    	ConfigParser.isShowLogo(loginPanel, context);
    	loginPanel.findViewById(ResourceUtil.getId(context, "tv_logo"));
    	
    	// If getRandomInt yields a 7-character value such as 1234567, the account becomes
    	// "n1234567" (8 characters), inside the 6–16 range that registLogic accepts.
    	accountEdit.setText("n"+Utils.getRandomInt(7));
    	pwdEdit.setText(Utils.getRandomInt(7));
    	
    	backButton.setOnClickListener(this);
    	phoneRegButton.setOnClickListener(this);
    	completeButton.setOnClickListener(this);    	
    	showPwdButton.setOnClickListener(this);
    	cleanButton.setOnClickListener(this);    
		
		agreeText = (TextView) loginPanel.findViewById(ResourceUtil
				.getId(context, "tv_agree"));
		agreeText.setOnClickListener(this);
		agreeCheck = (CheckBox) loginPanel.findViewById(ResourceUtil
				.getId(context, "checkbox"));
		// Rewraps the current label in a SpannableStringBuilder; no spans are added here.
		String str = agreeText.getText().toString();
		Spannable spanText = new SpannableStringBuilder(str);
		agreeText.setText(spanText);
    }
    
    @Override
    public final void onClick(View v) 
    {
        int id = v.getId();
        // Page switches construct the next page object on the same panel and do not keep it.
        if(id == ResourceUtil.getId(context, "reg_back_btn"))
        {
        	new LoginDialogHelper(loginPanel,
				ResourceUtil.getLayoutId(context, "xd_login_dialog"));
        }
        else if(id == ResourceUtil.getId(context, "phone_reg_btn"))
        {
        	new PhoneRegistPage(
				loginPanel,
				ResourceUtil.getLayoutId(context,
						"xd_regist_phone_dialog"));
        }
        else if(id == ResourceUtil.getId(context, "reg_compete_btn"))
        {
        	RegistHelper.registLogic(this,
				context, agreeCheck, accountEdit, pwdEdit);
        }
        else if (id == ResourceUtil.getId(context, "tv_agree")) 
        {
        	// Passes 1; PhoneRegistPage passes 2 for its own terms label.
        	loginPanel.gotoRegistItem(1);
        }
        else if (id == ResourceUtil.getId(context, "show_pwd_btn")) 
		{			
			// The flag starts true, so the first tap takes the else branch: it masks the password
			// and shows the hide icon. The next tap unmasks it.
			if (!passwordHidden) 
			{
				// 显示密码
				passwordHidden = true;
				pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(
						context, "xd_show_pwd"));
			} 
			else
			{
				// 隐藏密码
				passwordHidden = false;
				pwdEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(
						context, "xd_hide_pwd"));
			}
		}
        //清空账号     
        else if(id == ResourceUtil.getId(context, "iv_clean_text"))
        {
        	// Only the account is cleared; the password field keeps its value.
        	accountEdit.setText("");
        }
    }

	/**
	 * Code and verification callbacks do not occur in account registration and are left empty.
	 */
	@Override 
	public final void GetCodeSuccess(int timeOut) {}

	@Override 
	public final void VerifySuccess(int flag, String token_json) {}

	@Override 
	public final void RequestResult(int flag)
	{
		if (flag == 0)
		{
			// The result of the screenshot only decides which success toast is shown; the login
			// layout follows either way.
			if(ScreenShotUtil.shotByDialog(context, loginPanel))
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(
							context, "xd_regist_suc_screen")));
			}
			else
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(
						context, "xd_regist_suc")));
			}
			new LoginDialogHelper(loginPanel,
					ResourceUtil.getLayoutId(context, "xd_login_dialog"));
			}
			else if (flag == -4) 
			{
				accountEdit.setText("n" + Utils.getRandomInt(7));
			}
	}
    
}
