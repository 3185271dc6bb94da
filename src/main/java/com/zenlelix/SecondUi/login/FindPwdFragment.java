/*
 * Password-recovery screen. initContent prefills the account from the zenlelix_self/username
 * preference. When AppConfig.emailEnabled is false, it relabels the contact field, its hint and
 * the tip text with phone-only strings. The find button passes the account and contact inputs to
 * AccountActions.findpwd with this fragment as listener, and result 0 returns the container to the
 * fragment mapped from xd_login_ui_second.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelix.usercenter.account.RequestResultListener;
import com.zenlelix.usercenter.account.AccountActions;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

public final class FindPwdFragment extends LoginBaseFragment implements
		OnClickListener, RequestResultListener {
	private EditText accountInput, phoneInput;
	private ColorButton findButton;
	private TextView phoneTextView, findPwdTipView;
	private Activity act;

	@Override
	public final View initContent(Activity activity,
			LayoutInflater inflater) {
		act = activity;
		// getActivity() is the same activity that was passed in, because
		// LoginBaseFragment.onCreateView obtains it that way before calling initContent.
		View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(),
				"xd_login_fragment_2"), null);
		isShowHead(true);

		accountInput = (EditText) view.findViewById(ResourceUtil.getId(
				activity, "et_input_account"));
		phoneInput = (EditText) view.findViewById(ResourceUtil.getId(activity,
				"et_input_phone"));
		phoneTextView = (TextView) view.findViewById(ResourceUtil.getId(
				activity, "tv_phone_text"));
		findPwdTipView = (TextView) view.findViewById(ResourceUtil.getId(
				activity, "tv_findpwd_tip"));
		accountInput.setText(Utils.getSharedPreferences(activity,
				"zenlelix_self", "username"));
		// With email enabled, the layout's own texts stay unchanged. Only the disabled case
		// overrides them, using the int overloads of setText and setHint that take string resource
		// ids.
		if (!AppConfig.emailEnabled) {
			phoneTextView.setText(ResourceUtil.getStringId(activity,
					"xd_phone"));
			phoneInput.setHint(ResourceUtil.getStringId(activity,
					"xd_phone_input"));
			findPwdTipView.setText(ResourceUtil.getStringId(activity,
					"xd_tip_find_pwd_tip"));
		}
		findButton = (ColorButton) view.findViewById(ResourceUtil.getId(
				activity, "bt_goto_find"));
		findButton.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == ResourceUtil.getId(act, "bt_goto_find")) {
			AccountActions.findpwd(this, act, accountInput, phoneInput);
		}
	}

	@Override
	public final void requestResult(int result) {
		if (result == 0) {
			FragmentSwitcher.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "xd_login_ui_second"));
		}
	}
}
