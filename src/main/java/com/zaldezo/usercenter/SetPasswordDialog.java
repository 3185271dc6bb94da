/*
 * The final step of phone registration. It shows the verified number, takes a password and posts
 * it with the phone and a token to user/phone_register. The token comes from the verify_pin
 * response body that VerifyCodeCallback passed in, which is parsed as JSON on each complete click.
 * PhoneRegisterCallback receives the password to store it and returns to the login page. The eye
 * icon toggles the field between masked and plain text.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机注册设置密码页面
 *
 */
public final class SetPasswordDialog implements View.OnClickListener {

	/**
	 * 上下文环境
	 */
	Context context;
	
	com.zaldezo.login.LoginDialog loginPage;
	
	/**用户手机号码*/
	private String phone;
	
	/**"查看密码"选择框*/
	private ImageView showPwdButton;
	
	/**密码框选择*/
	private boolean passwordVisible = false;
	
	/**密码框*/
	private EditText passwordEdit;
	
	/**完成按钮*/
	private Button completeButton;
	
	/**验证码令牌*/
	private String verifyToken;
	
	/**展示手机号码文本框*/
	private TextView phoneText;
	
	/**
	 * 构造函数
	 * @param page
	 * @param layout
	 */
	public SetPasswordDialog(com.zaldezo.login.LoginDialog page,int layout,String phone,String verifyToken)
	{
		/* 上下文环境 */
		this.context = page.context;
		this.loginPage = page;
		/* 加载菜单UI框架 */
		page.setContentView(layout);
		
		/* 赋值接收参数 */
		this.phone = phone;
		// The raw JSON response text, kept unparsed until complete is clicked.
		this.verifyToken = verifyToken;
		
		/* 获取密码框控件 */
		this.passwordEdit = (EditText) page.findViewById(ResourceUtil.getId(context, "phone_reg_pwd_edit"));
		this.completeButton = (Button) page.findViewById(ResourceUtil.getId(context,"compete_btn"));
		this.completeButton.setOnClickListener(this);
		
		/* 获取展示手机号码文本框，并将手机号赋值给此文本框 */
		this.phoneText = (TextView) page.findViewById(ResourceUtil.getId(context, "reg_phone_no"));
		this.phoneText.setText(phone);
		
		/* 获取"查看密码"按钮 */
		this.showPwdButton = (ImageView)page.findViewById(ResourceUtil.getId(context,"show_pwd_btn"));
		/* 添加监听器 */
		this.showPwdButton.setOnClickListener(this);
		// Starts masked, matching passwordVisible's initial false.
		this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		//展示Logo
		DialogBuilder.isShowLogo(page,context);
	}
	@SuppressWarnings("null")
	@Override
	public final void onClick(View v)
	{
		// Only the complete and eye ids are handled; clicks on other views do nothing.
		if(v.getId() == ResourceUtil.getId(context, "compete_btn"))
		{
			/* 获取密码输入框内容 */
			String pwd = passwordEdit.getEditableText().toString();
	
			/* 从校验结果中取出的令牌 */
			String json = null ;
			
			// The length bounds are inclusive, so 6 to 15 characters pass; an empty field also
			// fails the length test.
			if(pwd == null || pwd.equals("") || pwd.length()<6 || pwd.length()>15)
			{
				/* 密码错误 */
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_pwd_error")));
			}
			else
			{	
				JSONObject object = null;
			
				try {
					object = new JSONObject(this.verifyToken);
			
					// If the body is not JSON or has no token field, the exception is printed,
					// json stays null, and the request is still built with that null.
					json = object.getString("token");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				/* 封装请求参数 */
				String param = SignedParams.getPhoneRegistParams(new String[] { this.phone, pwd },
						new String[] { SdkConfig.gameId, SdkConfig.channelId, SdkConfig.imei, "android", SdkConfig.version }, json,false);
				/* 生成请求参数 */
				HashMap<String,String> requestParams = new HashMap<String,String>();
				// The same single Base64 "param" field as the other screens; this call passes
				// false as the last flag.
				requestParams.put("param", Utils.getBase64(param));
				/* 提交请求 */
				HttpUtil.doPostAsync(1, "user/phone_register",requestParams,new PhoneRegisterCallback(this,(Activity) this.context,context.getString(ResourceUtil.getStringId(context, "zaldezo_init_regist_ing")),pwd));
			}
		}
		else if(v.getId() == ResourceUtil.getId(context, "show_pwd_btn"))
		{
			/* 选择查看密码 */
			if(!passwordVisible)
			{
				/* 设置为可见 */
				passwordVisible=true;
				/* 更新密码展示方式 */
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				/* 更新点击按钮 */
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(context, "zaldezo_show_pwd"));
			}
			else
			{
				/* 设为不可见 */
				passwordVisible=false;
				/* 更新密码展示方式 */
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				/* 更新点击按钮 */
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(context, "zaldezo_hide_pwd"));
			}
		}
	}
}
