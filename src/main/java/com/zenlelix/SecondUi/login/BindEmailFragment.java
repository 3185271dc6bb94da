/*
 * Screen for binding an email to the saved account. initContent prefills the account from the
 * zenlelix_self/username preference, and the bind button hands the three inputs to
 * AccountActions.bandEmail with this fragment as listener. A result of 0 opens a BindTipDialog,
 * whose positive button clears the password and email fields through ClearInputListener.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.usercenter.account.RequestResultListener;
import com.zenlelix.usercenter.account.AccountActions;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

public final class BindEmailFragment extends LoginBaseFragment implements
		OnClickListener, RequestResultListener {
	private EditText accountInput;
	/**
	 * Package-private so that ClearInputListener can empty these two fields after a successful
	 * bind.
	 */
	EditText pwdInput, emailInput;
	private ColorButton bindButton;
	private Activity act;

	@Override
	public View initContent(Activity activity, LayoutInflater inflater) {
		act = activity;
		View view = inflater.inflate(ResourceUtil.getLayoutId(act,
				"xd_login_fragment_3"), null);
		isShowHead(true);
		this.act = activity;
		accountInput = (EditText) view.findViewById(ResourceUtil.getId(
				activity, "et_input_account"));
		pwdInput = (EditText) view.findViewById(ResourceUtil.getId(activity,
				"et_input_pwd"));
		emailInput = (EditText) view.findViewById(ResourceUtil.getId(activity,
				"et_input_email"));
		bindButton = (ColorButton) view.findViewById(ResourceUtil.getId(
				activity, "bt_goto_bind"));
		bindButton.setOnClickListener(this);
		accountInput.setText(Utils.getSharedPreferences(act,
				"zenlelix_self", "username"));
		return view;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceUtil.getId(act, "bt_goto_bind")) {
			AccountActions.bandEmail(this, act, accountInput, pwdInput,
					emailInput);
		}
	}

	@Override
	public void requestResult(int result) {
		if (result == 0) {
			BindTipDialog tipDialog = new BindTipDialog(act);
			// The listener gets both this fragment and the dialog, so one click dismisses the
			// dialog and resets the inputs.
			tipDialog.setPositiveButton(new ClearInputListener(this, tipDialog));
			tipDialog.Create().show();
		}
	}
}
