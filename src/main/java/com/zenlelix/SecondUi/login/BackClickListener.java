/*
 * Click handler for the shared bt_reback button. Any click on it returns the container to the
 * fragment mapped from xd_login_ui_second.
 */
package com.zenlelix.SecondUi.login;

import android.view.View;

import com.zenlelix.util.ResourceUtil;

final class BackClickListener implements android.view.View.OnClickListener {
	private LoginBaseFragment act;

	BackClickListener(LoginBaseFragment activity) {
		act = activity;
	}
	@Override
	public final void onClick(View view) {
		FragmentSwitcher.replaceFragment(act.activity, ResourceUtil.getLayoutId(act.activity,"xd_login_ui_second"));
	}
};
