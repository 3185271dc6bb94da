/*
 * Base for every screen in the user-center container. onCreateView wires views that belong to the
 * host activity, not the fragment: the rg_user_list tab group gets a TabCheckedListener, the rl_3
 * tab is made unclickable when email is disabled, and bt_reback gets a BackClickListener. It then
 * hands the building of the layout to the subclass's initContent.
 */
package com.zenlelix.SecondUi.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorRadioButton;
import com.zenlelix.util.widget.ColorRelativeLayout;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class LoginBaseFragment extends Fragment {
	/**
	 * Package-private so BackClickListener and TabCheckedListener can read it; it is set at the
	 * start of onCreateView.
	 */
	Activity activity;
	public RadioGroup radioGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		radioGroup = (RadioGroup) activity.findViewById(ResourceUtil.getId(
				activity, "rg_user_list"));
		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		if (!AppConfig.emailEnabled) {
			ColorRadioButton rl_3 = (ColorRadioButton) activity
					.findViewById(ResourceUtil.getId(activity, "rl_3"));
			rl_3.setClickable(false);
		}
		Button button = (Button) activity.findViewById(ResourceUtil.getId(
				activity, "bt_reback"));
		button.setOnClickListener(new BackClickListener(this));
		return initContent(activity, inflater);
	}

	/**
	 * Reads the activity and radioGroup fields, so it is only valid after onCreateView has set
	 * them. Subclasses call it from inside initContent, which runs after both are set.
	 */
	public void isShowHead(boolean isShow) {
		ColorRelativeLayout cll_head = (ColorRelativeLayout) activity
				.findViewById(ResourceUtil.getId(activity, "cll_head_back"));
		if (isShow) {
			radioGroup.setVisibility(View.VISIBLE);
			cll_head.setVisibility(View.VISIBLE);
		} else {
			radioGroup.setVisibility(View.GONE);
			cll_head.setVisibility(View.GONE);

		}
	}

	public abstract View initContent(Activity activity, LayoutInflater inflater);
}
