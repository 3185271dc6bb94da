/*
 * Screen for binding a phone number to the saved account, in two steps. The get-code button sends
 * account, password and phone to AccountActions.bandPhoneGetCode, along with the code button
 * itself. The bind button sends account, password, phone and the entered code to
 * AccountActions.bandPhone. Both calls report back through requestResult, and result 0 returns the
 * container to the fragment mapped from xd_login_ui_second.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.usercenter.account.RequestResultListener;
import com.zenlelix.usercenter.account.AccountActions;
import com.zenlelix.util.widget.ColorButton;

public final class BindPhoneFragment extends LoginBaseFragment implements
		OnClickListener, RequestResultListener {
	private EditText accountInput, pwdInput, phoneInput, codeInput;
	private ColorButton codeButton, bindButton;
	private Activity act;

	@Override
	public View initContent(Activity activity, LayoutInflater inflater) {
		act = activity;
		View view = inflater.inflate(ResourceUtil.getLayoutId(act,
				"xd_login_fragment_4"), null);
		isShowHead(true);
		accountInput = (EditText) view.findViewById(ResourceUtil.getId(
				activity, "et_input_account"));
		pwdInput = (EditText) view.findViewById(ResourceUtil.getId(activity,
				"et_input_pwd"));
		phoneInput = (EditText) view.findViewById(ResourceUtil.getId(activity,
				"et_input_phone"));
		codeInput = (EditText) view.findViewById(ResourceUtil.getId(activity,
				"et_input_code"));
		codeButton = (ColorButton) view.findViewById(ResourceUtil.getId(
				activity, "bt_getCode"));
		bindButton = (ColorButton) view.findViewById(ResourceUtil.getId(
				activity, "bt_goto_bind"));
		codeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		// Prefills the account from the zenlelix_self/username preference, which is the same key
		// the email-bind and find-password screens read.
		accountInput.setText(Utils.getSharedPreferences(act,
				"zenlelix_self", "username"));
		return view;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceUtil.getId(act, "bt_getCode")) {
			AccountActions.bandPhoneGetCode(this, act, accountInput, pwdInput,
					phoneInput, codeButton);
		} else if (view.getId() == ResourceUtil.getId(act, "bt_goto_bind")) {
			AccountActions.bandPhone(this, act, accountInput, pwdInput,
					phoneInput, codeInput);
		}
	}

	@Override
	public void requestResult(int result) {
		// Any non-zero result keeps the user on this screen with the entered values intact.
		if (result == 0)
			FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act,
					"xd_login_ui_second"));
	}
}
