/*
 * A timer task that runs QuickLoginDialog's delayed auto-login on the Timer thread. It dismisses
 * the dialog, installs a new LoginPresenter as the SDK's login manager, and calls login with the
 * stored name and password, login type "1" and the parent dialog. The thread first gets its own
 * Looper and then blocks in Looper.loop, so handlers created during login can post to it.
 */
package com.zaldezo.usercenter;

import android.os.Looper;

import com.zaldezo.login.LoginPresenter;
import com.zaldezo.sdk.SDKEntry;

import java.util.HashMap;
import java.util.TimerTask;

final class QuickLoginTask extends TimerTask 
{
	/**闪屏动画界面*/
	private QuickLoginDialog quickLoginDialog;
	
	QuickLoginTask(QuickLoginDialog page)
	{
		this.quickLoginDialog = page;
	}
	
	@Override
	public final void run() 
	{
		/* 为当前计时线程准备Looper */
		Looper.prepare();
		
		/* 释放菜单框 */
		this.quickLoginDialog.dialog.dismiss();
		this.quickLoginDialog.loginModule = new LoginPresenter();
		SDKEntry.getSdkInstance().loginManager = this.quickLoginDialog.loginModule;
		/* 初始化请求参数 */
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("uname", this.quickLoginDialog.name);
		parameter.put("pwd", this.quickLoginDialog.password);
		/* 账号登陆方式 */
		parameter.put("loginType", 1 + "");
		parameter.put("loginDialog", this.quickLoginDialog.loginPage);
		/* 执行登陆 */
		this.quickLoginDialog.loginModule.login(parameter,this.quickLoginDialog.context,this.quickLoginDialog.loginPage.callback);
		/* 进入消息循环 */
		Looper.loop();
	}
}
