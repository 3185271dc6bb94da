/*
 * Tab listener that passes the checked radio-button id straight to
 * FragmentSwitcher.replaceFragment, where getInstanceById maps rl_1 to rl_4 onto the four account
 * screens.
 */
package com.zenlelix.SecondUi.login;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class TabCheckedListener implements OnCheckedChangeListener {
	private LoginBaseFragment act;

	TabCheckedListener(LoginBaseFragment activity) {
		act = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentSwitcher.replaceFragment(act.activity, checkedId);
	}
};
