package com.zaldezo.dialog;

import android.app.Activity;

/**
 * 类介绍：绑定成功的提示框
 */
public class CustomDialog extends DialogBuilder {

	public CustomDialog(Activity activity) {
		super(activity);
	}
}
