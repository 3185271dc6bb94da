/*
 * Shared base for user-center pages drawn inside a LoginDialog rather than in their own activity.
 * onShow swaps the dialog's content view for the given layout. It then looks up the four
 * navigation buttons, the back view and the commit button by resource name and routes all their
 * clicks to the subclass's onClick. BindEmailDialog, for example, calls it first and then reads
 * its own extra fields.
 */
package com.zaldezo.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldezo.login.LoginDialog;
import com.zaldezo.util.ResourceUtil;

public abstract class BaseDialog implements View.OnClickListener {
	private TextView backButton;
	public Button modifyPwdButton;
	public Button findPwdButton;
	public Button bandEmailButton;
	public Button bandPhoneButton;
	private Button commitButton;
	public Context context;
	public LoginDialog dialog;

	/**
	 * Runs the page's submit action; BindEmailDialog calls it when the commit button is clicked.
	 */
	public abstract void onButtonClick();

	public void onShow(LoginDialog dialog, int layoutId) {
		this.dialog = dialog;
		// The layout must be set before the lookups below, because each of the six views must
		// exist in it for the setOnClickListener calls to succeed.
		this.dialog.setContentView(layoutId);
		context=dialog.context;
		backButton = (TextView) dialog.findViewById(ResourceUtil.getId(context, "usercener_back"));
		modifyPwdButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "modify_pwd"));
		findPwdButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "find_pwd"));
		bandEmailButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "band_email"));
		bandPhoneButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "band_phone"));
		commitButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "usercenter_commit"));
		modifyPwdButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		bandEmailButton.setOnClickListener(this);
		bandPhoneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}
}
