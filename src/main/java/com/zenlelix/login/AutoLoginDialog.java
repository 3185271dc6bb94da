package com.zenlelix.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Timer;

/**
 * 类介绍：自动登录提示框
 */
public class AutoLoginDialog extends Dialog {
	public static AutoLoginDialog instance;
	public static TextView switchUserView;
	public static TextView accountTipView;
	public static boolean autoLogin;
	public static Timer timer;

	/** 自动登录期间屏蔽返回键 */
	public static DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && autoLogin;
		}
	};

	public AutoLoginDialog(Context context, int theme) {
		super(context, theme);
	}
}
