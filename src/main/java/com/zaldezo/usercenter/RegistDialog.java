/*
 * Builds the account registration screen in the shared login dialog, where the user only chooses a
 * password. Clicks lead to LoginPage, PhoneRegistDialog, the terms page (item 1), a visibility
 * toggle for the password field, or the complete button. The complete button requires the agree
 * checkbox and a password of 6 to 15 characters before it posts to user/register. RegisterCallback
 * then reads context, loginPage and passwordEdit from this object to store the new account.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;

/**
 * 注册页面
 *
 */
public final class RegistDialog implements View.OnClickListener{

	/**上下文环境*/
	Context context;
	
	/**
	 * Host dialog; each navigation passes it to the next screen's constructor, which loads its own
	 * layout into it.
	 */
	com.zaldezo.login.LoginDialog loginPage;
	
	/**返回按钮*/
	private Button backButton;
	
	/**手机快速注册跳转按钮*/
	private Button phoneRegButton;
	
	/**完成按钮*/
	private Button completeButton;

	/**查看密码按钮*/
	private ImageView showPwdButton;
	
	/**默认密码不可见*/
	private boolean passwordVisible = false;
	
	/**密码编辑文本框*/
	EditText passwordEdit;
	
	/**注册条款文字*/
	private TextView agreeText;

	/**选择框*/
	private CheckBox agreeCheckBox;

	/**注册界面构造函数，加载注册界面，通过执行此类进入到此界面,page即为父界面*/
	public RegistDialog(com.zaldezo.login.LoginDialog page,int layout)
	{
		/* 上下文赋值 */
		this.context = page.context;
		loginPage=page;
		/* 加载注册界面 */
		page.setContentView(layout);
		
		/* 找到跳转界面 */
		this.backButton = (Button) page.findViewById(ResourceUtil.getId(context, "reg_back_btn"));
		this.phoneRegButton = (Button) page.findViewById(ResourceUtil.getId(context, "phone_reg_btn"));
		this.completeButton = (Button) page.findViewById(ResourceUtil.getId(context, "reg_compete_btn"));
		// Package-visible because RegisterCallback reads this field's text again on success.
		this.passwordEdit = (EditText) page.findViewById(ResourceUtil.getId(context, "reg_pwd_edit"));
		this.showPwdButton = (ImageView) page.findViewById(ResourceUtil.getId(context, "show_pwd_btn"));
		
		/* 本页面根据是否从配置文件中读取参数决定是否展示用户协议以及logo */
		DialogBuilder.isShowUserPro(page,context);
		DialogBuilder.isShowLogo(page,context);
		
		/* 获取Logo（暂未使用） */
		page.findViewById(ResourceUtil.getId(context, "tv_logo"));
		
		/* 为跳转界面添加监听 */
		backButton.setOnClickListener(this);
		phoneRegButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		showPwdButton.setOnClickListener(this);
		
		/* 默认为带星号样式 */
		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		/* 为同意条款文字添加点击事件 */
		this.agreeText = (TextView) loginPage.findViewById(ResourceUtil.getId(context, "reg_agree"));
		// agreeText is found through loginPage, the same object as page, so it comes from the
		// registration layout just set.
		agreeText.setOnClickListener(this);
		
		/* 获取复选框 */
		this.agreeCheckBox = (CheckBox)loginPage.findViewById(ResourceUtil.getId(context, "checkbox"));

		/* 获取条款文字 */
        final String agreeStr = agreeText.getText().toString();
        /* 获取协议条款名称（结果未使用） */
        context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_terms"));
        context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_terms"));
        /* 展示条款信息 */
        agreeText.setText(new SpannableStringBuilder(agreeStr));
}
	/**
	 * Dispatches on the clicked view's id, looking each id up by name at click time; unmatched ids
	 * do nothing.
	 */
	@Override
	public final void onClick(View v) {
		/* 获取控件ID */
		int id = v.getId();
		if(id == ResourceUtil.getId(context, "reg_back_btn"))
			/* 点击返回，进入登录界面 */
			new LoginPage(this.loginPage,ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
		else if(id == ResourceUtil.getId(context, "phone_reg_btn"))
			/* 点击手机快速注册，进入手机注册界面 */
			new PhoneRegistDialog(this.loginPage, ResourceUtil.getLayoutId(context, "zaldezo_regist_phone_dialog"));
		else if(id == ResourceUtil.getId(context, "reg_compete_btn"))
		{
			/* 获取密码框 */
			String pwd = passwordEdit.getText().toString();
			
			// The checkbox is tested first, so an unchecked box is reported even when the password
			// is also invalid. The length bounds are inclusive: 6 and 15 characters pass, 5 and 16
			// fail, and spaces count.
			if(!agreeCheckBox.isChecked()) 
			{
				/* 需要同意注册条款 */
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_should_agree_regist_terms")));
			} 
			else if(pwd.length()<6 || pwd.length()>15) 
			{
				/* 密码错误 */
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_pwd_error")));
			} 
			else 
			{
				/* 装配请求参数 */
				String param = SignedParams.getRegisterAndLoginParams(null, new String[] { "", pwd }, new String[] {
						SdkConfig.gameId,SdkConfig.channelId, SdkConfig.imei, "android", SdkConfig.version }, true);
				/* 初始化请求参数 */
				HashMap<String,String> requestParams = new HashMap<String, String>();
				// The signed params put an empty name and the password in the second array, and
				// device and game data in the third, with the last flag true, unlike the phone
				// screens. The typed password is also handed to RegisterCallback.
				requestParams.put("param", Utils.getBase64(param));
				/* 提交注册请求 */
				HttpUtil.doPostAsync(1, "user/register", requestParams,new RegisterCallback(this,(Activity) this.context,context.getString(ResourceUtil.getStringId(context, "zaldezo_init_regist_ing")),pwd));
			}
		}
		else if(id == ResourceUtil.getId(context, "reg_agree"))
			/* 点击条款，进入服务条款界面 */
			loginPage.gotoRegistItem(1);
		else if(id == ResourceUtil.getId(context, "show_pwd_btn"))
		{
			/* 确定是否有密码框是否可见，修改成相反状态和密码框样式 */
			if(!passwordVisible)
			{
				// passwordVisible records which transformation is active: HideReturns shows the
				// characters, Password masks them, and the icon is swapped to match.
				passwordVisible = true;
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(context,"zaldezo_show_pwd"));
			}
			else
			{
				passwordVisible = false;
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(context,"zaldezo_hide_pwd"));
			}
		}
	}
}
