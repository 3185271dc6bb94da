/*
 * Holds two separate helpers. The static replaceFragment overloads swap the fragment in the
 * fl_usercenter container for the one IdCertDialogHelper.getInstanceById maps from an id, which
 * may be a tab radio-button id or a layout id; they can attach arguments and commit at once. The
 * instance side, built with a Context, makes the shared BindPhoneDialog: Create builds it and
 * stores it and its views in BindPhoneDialog's static fields. dialogDismiss dismisses whatever
 * instance those fields hold, so Create must run first.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.certification.BindPhoneDialog;
import com.zenlelix.init.ConfigParser;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public class FragmentSwitcher {
	/**
	 * Set only by the one-argument constructor. Create needs it, so an instance made with the
	 * no-argument constructor cannot build the dialog.
	 */
	public Context context;
	public FragmentSwitcher() {
	}
	/**
	 * id must be one that getInstanceById maps. For example, the layout id of xd_login_ui_second
	 * yields a new SecondLoginFragment placed in fl_usercenter.
	 */
	public static void replaceFragment(Activity activity, int id) {
		FragmentManager manager = activity.getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment fragment = IdCertDialogHelper.getInstanceById(activity, id);
		transaction.replace(ResourceUtil.getId(activity, "fl_usercenter"),
				fragment);
		transaction.commit();
	}

	public static void replaceFragment(Activity activity, int id, Bundle args) {
		FragmentManager manager = activity.getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment fragment = IdCertDialogHelper.getInstanceById(activity, id);
		// The arguments are attached before the commit, so the new fragment can read them once it
		// is created.
		fragment.setArguments(args);
		transaction.replace(ResourceUtil.getId(activity, "fl_usercenter"),
				fragment);
		transaction.commit();

	}

	public FragmentSwitcher(Context context) {
		this.context = context;
	}

	public void dialogDismiss() {
		BindPhoneDialog.instance.dismiss();
	}

	public BindPhoneDialog Create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call replaces the static instance, so dialogDismiss and any later readers of these
		// statics act on the most recently created dialog.
		BindPhoneDialog.instance = new BindPhoneDialog(context,
				ResourceUtil.getStyleId(context, "xd_dialog"));
		View layout = inflater.inflate(ResourceUtil.getLayoutId(context,
				"xd_certification_dialog"), null);
		BindPhoneDialog.instance.addContentView(layout, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ConfigParser.isShowLogo(BindPhoneDialog.instance, context);
		BindPhoneDialog.phoneEdit = (EditText) BindPhoneDialog.instance
				.findViewById(ResourceUtil.getId(context, "et_phone_input"));
		BindPhoneDialog.codeEdit = (EditText) BindPhoneDialog.instance
				.findViewById(ResourceUtil.getId(context, "et_code_input"));
		BindPhoneDialog.getCodeButton = (TextView) BindPhoneDialog.instance
				.findViewById(ResourceUtil.getId(context, "tv_get_code"));
		BindPhoneDialog.titleText = (TextView) BindPhoneDialog.instance
				.findViewById(ResourceUtil.getId(context, "tv_switch_mode"));
		BindPhoneDialog.confirmButton = (ColorButton) BindPhoneDialog.instance
				.findViewById(ResourceUtil.getId(context, "bt_uncer"));
		BindPhoneDialog.cancelButton = (ColorButton) BindPhoneDialog.instance
				.findViewById(ResourceUtil.getId(context, "bt_cer"));
		BindPhoneDialog.closeImage = (ImageView) BindPhoneDialog.instance
				.findViewById(ResourceUtil.getId(context, "iv_close"));
		BindPhoneDialog.titleText.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 下划线
		BindPhoneDialog.titleText.getPaint().setAntiAlias(true);// 抗锯齿
		BindPhoneDialog.getCodeButton
				.setOnClickListener(BindPhoneDialog.instance);
		BindPhoneDialog.confirmButton
				.setOnClickListener(BindPhoneDialog.instance);
		BindPhoneDialog.cancelButton
				.setOnClickListener(BindPhoneDialog.instance);
		BindPhoneDialog.titleText
				.setOnClickListener(BindPhoneDialog.instance);
		BindPhoneDialog.closeImage
				.setOnClickListener(BindPhoneDialog.instance);
		return BindPhoneDialog.instance;
	}

}
