/*
 * Abstract base for a user center screen shown inside a LoginDialog. onShow swaps the dialog's
 * layout, caches the dialog's context, finds six views by resource name and registers this object
 * as the click listener on each. onClick and onButtonClick are left to subclasses.
 */
package com.zenlelix.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenlelix.login.LoginDialog;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public abstract class UserCenterPage implements View.OnClickListener{
	public LoginDialog page;
	public Context context;
	private TextView backView;
	public Button modifyPwdButton;
	public Button findPwdButton;
	public Button bandEmailButton;
	public Button bandPhoneButton;
	private ColorButton commitButton;
	
	public void onShow(LoginDialog page,int layoutResId){
		this.page = page;
		// The layout must be set before the lookups below, because an id missing from it makes
		// findViewById return null and the matching setOnClickListener call then throws.
		this.page.setContentView(layoutResId);
		this.context = page.context;
		
		this.backView = (TextView) page.findViewById(ResourceUtil.getId(context, "usercener_back"));
		this.modifyPwdButton = (Button) page.findViewById(ResourceUtil.getId(context, "modify_pwd"));
		this.findPwdButton = (Button) page.findViewById(ResourceUtil.getId(context, "find_pwd"));
		this.bandEmailButton = (Button) page.findViewById(ResourceUtil.getId(context, "band_email"));
		this.bandPhoneButton = (Button) page.findViewById(ResourceUtil.getId(context, "band_phone"));
		this.commitButton = (ColorButton)page.findViewById(ResourceUtil.getId(context, "usercenter_commit"));
		this.modifyPwdButton.setOnClickListener(this);
		this.findPwdButton.setOnClickListener(this);
		this.bandEmailButton.setOnClickListener(this);
		this.bandPhoneButton.setOnClickListener(this);
		this.backView.setOnClickListener(this);
		this.commitButton.setOnClickListener(this);
	}
	
	public abstract void onButtonClick();
}
