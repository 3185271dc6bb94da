/*
 * Shows a notice screen inside the user-center container. initContent inflates the content layout,
 * hides the shared header and tab group, and fills the title and body from AppConfig's noticeTitle
 * and noticeContent. The back button swaps the container back to the fragment mapped from the
 * xd_login_ui_second layout id.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class AnnouncementFragment extends LoginBaseFragment implements
		OnClickListener {
	private TextView titleView, contentView;
	private ColorButton backButton;
	private Activity act;

	@Override
	public final View initContent(Activity activity,
			LayoutInflater inflater) {
		act = activity;
		View view = inflater.inflate(ResourceUtil.getLayoutId(act,
				"xd_lb_content_dialog"), null);
		backButton = (ColorButton) view.findViewById(ResourceUtil.getId(act,
				"bt_back"));
		// Hides the shared tab group and header, so only this layout's own back button navigates
		// away from the notice.
		isShowHead(false);
		backButton.setOnClickListener(this);
		titleView = (TextView) view.findViewById(ResourceUtil.getId(act,
				"tv_lb_title"));
		titleView.setText(AppConfig.noticeTitle);
		contentView = (TextView) view.findViewById(ResourceUtil.getId(act,
				"tv_lb_content"));
		contentView.setText(AppConfig.noticeContent);
		return view;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == ResourceUtil.getId(act, "bt_back"))
			FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act,
					"xd_login_ui_second"));
	}
}
