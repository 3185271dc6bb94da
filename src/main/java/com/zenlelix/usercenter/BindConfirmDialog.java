/*
 * Dialog whose constructor looks up its confirm button by resource name and stores it in a static
 * field, which each new instance replaces, so that click code can reach it by class name. The
 * constructor then lets ConfigParser decide on the logo.
 */
package com.zenlelix.usercenter;

import android.app.Dialog;
import android.content.Context;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class BindConfirmDialog extends Dialog {

	public static BindConfirmDialog instance;
	public static ColorButton bindConfirmButton;
	
	public BindConfirmDialog(Context context, int theme) {
		super(context, theme);
		
		BindConfirmDialog.bindConfirmButton = (ColorButton) findViewById(ResourceUtil.getId(context, "bind_confirm_btn"));
		ConfigParser.isShowLogo(BindConfirmDialog.this, context);
	}
}
