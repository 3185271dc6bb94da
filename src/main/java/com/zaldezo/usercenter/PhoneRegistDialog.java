/*
 * Builds the phone-registration screen inside the shared login dialog and sends its two requests.
 * Clicking get-code checks that the trimmed number has 11 characters, then posts a signed,
 * Base64-encoded param to user/get_pin2; GetCodeCallback starts the inner CodeTimer on success.
 * Clicking next stores the number in a package field, checks the number and the code, and posts to
 * user/verify_pin. VerifyCodeCallback then reads phone and verifyToken from this object to open
 * SetPasswordDialog. Back rebuilds LoginPage, and the terms text opens registration item 2.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;

/**
 * 手机注册
 *
 */
public final class PhoneRegistDialog implements View.OnClickListener{
	
	/**
	 * 上下文环境
	 */
	Context context;
	
	/**
	 * Set on each next click, before the input checks run. VerifyCodeCallback passes it to
	 * SetPasswordDialog, so it holds the number typed at the last next click, not the one used for
	 * get-code.
	 */
	String phone;
	
	/**
	 * Filled by VerifyCodeCallback with the raw success response body, which SetPasswordDialog
	 * later parses for its token field.
	 */
	String verifyToken;

	/**
	 * The host dialog whose content view this screen replaces; back, terms and both callbacks
	 * navigate through it.
	 */
	com.zaldezo.login.LoginDialog loginPage;
	
	/**返回按钮*/
	private Button backButton;
	
	/**获取验证码按钮*/
	Button getCodeButton;

	/**手机号码输入框*/
	private EditText phoneEdit;
	
	/**验证码输入框*/
	private EditText codeEdit;
	
	/**下一步按钮*/
	private Button nextButton;
	
	/**注册条款文字*/
	private TextView agreeText;
	
	/**
	 * 构造函数
	 * @param page
	 * @param layout
	 */
	public PhoneRegistDialog(com.zaldezo.login.LoginDialog page,int layout)
	{
		/* 上下文赋值 */
		this.context = page.context;
		loginPage = page;
		
		/* 加载菜单UI框架 */
		page.setContentView(layout);
		
		/* 获取返回按钮 */
		this.backButton = (Button) page.findViewById(ResourceUtil.getId(context, "reg_phone_back_btn"));
		/* 添加监听器 */
		this.backButton.setOnClickListener(this);
		
		/* 获取获取验证码按钮 */
		this.getCodeButton = (Button) page.findViewById(ResourceUtil.getId(context, "get_regist_code"));
		/* 添加监听器 */
		this.getCodeButton.setOnClickListener(this);
		
		/* 获取手机号输入框 */
		this.phoneEdit = (EditText) page.findViewById(ResourceUtil.getId(context, "reg_phone_edit"));
		
		/* 获取验证码输入框 */
		this.codeEdit = (EditText) page.findViewById(ResourceUtil.getId(context, "reg_code_edit"));
		
		/* 获取下一步按钮 */
		this.nextButton = (Button) page.findViewById(ResourceUtil.getId(context, "phone_phone_next_btn"));
		/* 添加监听器 */
		this.nextButton.setOnClickListener(this);
		
		/* 再次获取验证码按钮 */
		this.getCodeButton = (Button) page.findViewById(ResourceUtil.getId(context, "get_regist_code"));
		
		/* 本页面根据是否从配置文件中读取参数决定是否展示用户协议以及logo */
		DialogBuilder.isShowUserPro(page,context);
		DialogBuilder.isShowLogo(page,context);
		
		/* 为同意条款文字添加点击事件 */
		this.agreeText=(TextView)loginPage.findViewById(ResourceUtil.getId(context, "reg_agree"));
		// agreeText is looked up through loginPage, which is the same object as page, so it comes
		// from the layout set above.
		agreeText.setOnClickListener(this);
		
		/* 获取复选框（暂未使用） */
		loginPage.findViewById(ResourceUtil.getId(context, "checkbox"));
		
        /* 获取条款文字 */
        final String agreeStr = agreeText.getText().toString();
        /* 获取协议条款名称（结果未使用） */
        context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_terms"));
        context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_terms"));
        /* 展示条款信息 */
        agreeText.setText(new SpannableStringBuilder(agreeStr));
	}
	/**
	 * Dispatches on the clicked view's id, resolving each id by name at click time; an id that
	 * matches no branch is ignored.
	 */
	@Override
	public final void onClick(View v) {
		/* 获取按钮ID */
		int id = v.getId();
		if(id == ResourceUtil.getId(context, "reg_phone_back_btn"))
			/* 点击返回按钮，返回登录界面 */
			new LoginPage(this.loginPage,ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
		else if(id == ResourceUtil.getId(context, "get_regist_code"))
		{
			/* 获取手机号 */
			String phone = phoneEdit.getEditableText().toString();
			
			// Only the trimmed length is tested, not the characters, and the untrimmed string goes
			// into the request; for example, " 13812345678" passes the check and is sent with its
			// leading space.
			if(phone.trim().length()!=11)
			{
				/* 手机号不合格输入 */
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_input_your_number")));
			}
			else
			{
				/* 生成获取验证码请求参数 */
				String param = SignedParams.getRegisterAndLoginParams(new String[] { SdkConfig.gameId,SdkConfig.channelId },
						new String[] { phone },new String[] { "register" }, false);
				/* 生成请求参数 */
				HashMap<String,String> requestParams = new HashMap<String,String>();
				// The signed parameter string is Base64-encoded and sent as the single form field
				// "param"; the 1 is passed through to HttpUtil as is.
				requestParams.put("param", Utils.getBase64(param));
				/* 提交获取验证码请求 */
				HttpUtil.doPostAsync(1, "user/get_pin2", requestParams,
						new GetCodeCallback(this,(Activity) this.context,context.getString(ResourceUtil.getStringId(context, "zaldezo_get_phone_code"))));
			}
		}
		else if(id == ResourceUtil.getId(context, "phone_phone_next_btn"))
		{
			/* 获取手机号 */
			String phone = phoneEdit.getEditableText().toString();
			/* 获取验证码 */
			String code = codeEdit.getEditableText().toString();
			
			this.phone = phone;
			
			/* 计算校验串（结果未使用） */
			Utils.getMD5("/api/verify_pin.php" + phone + code);
			// The checks run in order, phone length first and then a blank code, so only the first
			// problem is toasted.
			if(phone.trim().length()!=11)
			{
				/* 手机号码不合格输入 */
				ToastUtil.show(context, "请输入11位手机号码");
			}
			else if(code.equals("") || code.trim().length()==0)
			{
				/* 验证码为空 */
				ToastUtil.show(context, "请输入验证码");
			}
			else
			{
				/* 生成验证参数 */
				String param = SignedParams.getRegisterAndLoginParams(null,
						new String[] { phone},new String[] { "register", code }, false);
				/* 生成请求参数 */
				HashMap<String,String> requestParams = new HashMap<String,String>();
				// Unlike get-code, these params carry no game or channel id: the phone goes in the
				// second array, and the "register" tag with the code in the third.
				requestParams.put("param", Utils.getBase64(param));
				/* 提交校验请求 */
				HttpUtil.doPostAsync(1, "user/verify_pin", requestParams,new VerifyCodeCallback(this,(Activity) this.context,context.getString(ResourceUtil.getStringId(context, "zaldezo_get_phone_code"))));
			}
		}
		else if(id == ResourceUtil.getId(context, "reg_agree"))
		{
			/* 点击同意条款，跳转页面 */
			loginPage.gotoRegistItem(2);
		}
	}
	
	/**验证码按钮点击触发倒计时*/
	final class CodeTimer extends CountDownTimer
	{
		/**
		 * Keeps the enclosing dialog so the ticks can reach its button and context. Each tick
		 * shows the prefix string plus the whole seconds left; for example, 59400 ms gives 59s,
		 * because the integer division truncates.
		 */
		private PhoneRegistDialog page;
		/**
		 * 计时器启动时间和回调间隔
		 * @param millisInFuture
		 * @param countDownInterval
		 */
		public CodeTimer(long millisInFuture, long countDownInterval) 
		{
			/* 调用父类方法 */
			super(millisInFuture, countDownInterval);
			page = PhoneRegistDialog.this;
		}
		/**定时重复(countDownInterval)回调此方法*/
		@Override
		public final void onTick(long millisUntilFinished) 
		{
			/* 更新验证按钮*/
			this.page.getCodeButton.setText(this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_get_code_time")) + millisUntilFinished / 1000 + "s");
		}
		/**
		 * Runs once the full duration has passed, re-enabling the button so that a new code can be
		 * requested.
		 */
		@Override
		public final void onFinish() 
		{
			this.page.getCodeButton.setEnabled(true);
			this.page.getCodeButton.setText("");
			// setText with an int resolves the string resource through the button's resources,
			// which replaces the blank text set just before.
			this.page.getCodeButton.setText(ResourceUtil.getStringId(this.page.context, "zaldezo_get_code"));
		}
	}
}
