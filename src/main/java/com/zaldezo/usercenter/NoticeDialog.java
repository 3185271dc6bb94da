/*
 * Shows the configured notice title and content on the shared login dialog, replacing its current
 * screen, and returns to a fresh login page when the back button is tapped.
 */
package com.zaldezo.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;

public final class NoticeDialog implements View.OnClickListener {
	private Context context;
	private com.zaldezo.login.LoginDialog dialog;

	private Button backButton;
	private TextView titleText, contentText;

	public NoticeDialog(com.zaldezo.login.LoginDialog ad, int layout) {
		this.dialog = ad;
		this.context = ad.context;
		// The layout must be set before the lookups below, because they search this content.
		dialog.setContentView(layout);
		titleText = (TextView) dialog.findViewById(ResourceUtil.getId(context,"tv_lb_title"));
		titleText.setText(SdkConfig.noticeTitle);
		contentText = (TextView) dialog.findViewById(ResourceUtil.getId(context,"tv_lb_content"));
		contentText.setText(SdkConfig.noticeContent);
		backButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "bt_back"));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(context, "bt_back")) {
			// Rebuilding LoginPage resets the dialog's content, so the notice is not kept.
			new LoginPage(dialog, ResourceUtil.getLayoutId(context,"zaldezo_login_dialog"));
		}
	}
}
