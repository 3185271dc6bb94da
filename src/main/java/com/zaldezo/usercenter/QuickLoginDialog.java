/*
 * Shows a small auto-login dialog for the account last saved in the "zenlelix" preferences and
 * logs that account in after 1.5 seconds unless the user switches account. The constructor reads
 * the username and password, sets loginInProgress so that BackKeyListener swallows first back
 * presses, shows the dialog and schedules QuickLoginTask on a Timer. Clicking switch-user cancels
 * the timer, clears the flag, dismisses this dialog and shows LoginPage in the parent dialog.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaldezo.login.LoginHandler;
import com.zaldezo.util.ResourceUtil;

import java.util.Timer;

/**
 * 快速启动闪屏界面
 *
 */
public final class QuickLoginDialog implements View.OnClickListener
{
	
	/**
	 * 上下文环境
	 */
	Context context;
	
	/**
	 * 菜单框体
	 */
	Dialog dialog;
	
	/**
	 * 父菜单
	 */
	com.zaldezo.login.LoginDialog loginPage;
	
	/**
	 * 自动登录倒计时
	 */
	private Timer timer;
	
	/**
	 * 切换账号
	 */
	private TextView switchUserText;
	
	/**
	 * 登录账号
	 */
	private TextView accountTipText;
	
	/**
	 * 用户名、密码
	 */
	String name,password;
	
	/**
	 * 登录模块
	 */
	LoginHandler loginModule;
	
	/**
	 * 是否处于自动登录状态（此时屏蔽返回键）
	 */
	boolean loginInProgress = false;
	
	/**
	 * Built at field initialization with this instance, so it reads loginInProgress afresh on
	 * every key event.
	 */
	private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
	
	/**
	 * 构造函数
	 * @param page
	 * @param layout
	 */
	public QuickLoginDialog(com.zaldezo.login.LoginDialog page, int layout)
	{
		/* 上下文环境 */
		this.context = page.context;
		this.loginPage = page;
		this.dialog = new Dialog(this.context, ResourceUtil.getStyleId(this.context, "quick_login_dialog"));
		/* 加载UI框架 */
		this.dialog.setContentView(layout);
		
		/* 设置dialog显示位置和属性 */
		Window window = this.dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Sets y to minus 30% of the display height; for example, a 1920-pixel display gives -576,
		// and the (int) cast truncates any fraction.
		params.y = -(int) (((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight() * 0.3);
		window.setAttributes(params);
		
		/* 获取用户名密码 */
		SharedPreferences sp = context.getSharedPreferences("zenlelix", Context.MODE_PRIVATE);
		/* 默认取最后生成的用户 */
		this.name = sp.getString("username", "");
		/* 取密码 */
		this.password = sp.getString("password", "");
		
		/* 进入自动登录状态 */
		this.loginInProgress = true;
		
		/* 获取切换账号文本 */
		this.switchUserText = (TextView) this.dialog.findViewById(ResourceUtil.getId(this.context, "tv_swtich_user"));
		/* 添加监听器 */
		this.switchUserText.setOnClickListener(this);
		
		/* 获取自动登录文本 */
		this.accountTipText = (TextView) this.dialog.findViewById(ResourceUtil.getId(this.context, "tv_account_logining_tip"));
		// If no account is stored, the name is empty and the timer below is still scheduled with
		// empty credentials.
		this.accountTipText.setText(this.name);
		
		/* 展示无标题dialog */
		this.dialog.show();
		
		/* 设置返回键监听 */
		this.dialog.setOnKeyListener(keyListener);
		
		// Timer runs the task on its own background thread rather than the UI thread, which is why
		// QuickLoginTask prepares a Looper.
		this.timer = new Timer();
		/* 1.5秒后自动登录 */
		this.timer.schedule(new QuickLoginTask(this),1500L);
	}

	@Override
	public final void onClick(View v) {
		/* 获取按钮ID */
		int id = v.getId();
		if(id == ResourceUtil.getId(context, "tv_swtich_user"))
		{
			/* 点击切换用户，停止自动登录 */
			this.timer.cancel();
			// Clearing the flag lets back presses through again; Timer.cancel stops the task only
			// if it has not yet started.
			this.loginInProgress = false;
			
			/* 并关闭此页面 */
			this.dialog.dismiss();
			/* 跳转登录界面 */
			new LoginPage(loginPage,ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
			this.loginPage.show();
		}
	}
	
}
