/*
 * Dialog whose constructor looks up its confirm button into a static field and then lets the
 * dialog builder decide whether to show a logo on it.
 */
package com.zaldezo.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.ResourceUtil;

public final class BindConfirmDialog extends Dialog {
	
	/**
	 * CancelClickListener passes this static handle as the dialog argument to the builder's
	 * positive listener.
	 */
	public static BindConfirmDialog instance;
	public static TextView confirmButton;
	public BindConfirmDialog(Context context, int theme) {
		super(context, theme);
		confirmButton = (TextView) findViewById(ResourceUtil.getId(context, "bind_confirm_btn"));
		DialogBuilder.isShowLogo(this, context);
	}

}
