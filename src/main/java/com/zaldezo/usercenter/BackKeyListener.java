package com.zaldezo.usercenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键事件监听
 *
 */
final class BackKeyListener implements android.content.DialogInterface.OnKeyListener
{
	/**快速登录*/
	private QuickLoginDialog quickLogin;
	
	/**
	 * Holds the dialog itself so onKey reads loginInProgress as it is when the key arrives.
	 */
	BackKeyListener(QuickLoginDialog quickLogin)
	{
		this.quickLogin = quickLogin;
	}

	/**
	 * Swallows Back only while quickLogin.loginInProgress is true, and only on the first event of
	 * a press (repeat count 0). Every other key, and Back once the flag is cleared, returns false
	 * so the dialog handles it as usual.
	 */
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) 
	{
		/*
		 * keyCode 事件的按键代码 例如常用的
		 * KEY_BACK KeyEvent.KEYCODE_BACK 虚拟返回键 
		 * KEY_CENTER KeyEvent.KEYCODE_DPAD_CENTER 虚拟中间键 
		 * KEY_UP KeyEvent.KEYCODE_DPAD_UP 虚拟上键 
		 * KEY_DOWN KeyEvent.KEYCODE_DPAD_DOWN 虚拟下键 
		 * KEY_LEFT KeyEvent.KEYCODE_DPAD_LEFT 虚拟左键 
		 * KEY_RIGHT KeyEvent.KEYCODE_DPAD_RIGHT 虚拟右键 
		 * KEY_CALL KeyEvent.KEYCODE_CALL 虚拟拨号键 
		 * KEY_ENDCALL KeyEvent.KEYCODE_ENDCALL 虚拟挂机键 
		 * KEY_MENU KeyEvent.KEYCODE_MENU 虚拟菜单键
		 * KEY_VOLUME_UP KeyEvent.KEYCODE_VOLUME_UP 虚拟增加音量键
		 * KEY_VOLUME_DOWN KeyEvent.KEYCODE_VOLUME_DOWN 虚拟降低音量键
		 */
		// 自动登录期间禁用系统默认的后退键 
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && quickLogin.loginInProgress) 
		{
			/* Back键的值为4 */
			return true;
		}
		return false; // 继续传递该事件
	}

}
