/*
 * Customer-service screen. initContent hides the shared header and tabs, then fills four labels
 * with AppConfig's servicePhone, serviceQQ, serviceWeChat and serviceTime, each after a fixed
 * caption. The enter-center button returns to the fragment mapped from xd_login_ui_second. Tapping
 * the serviceQQ label opens a chat through a URI built from that value if the checked package is
 * installed; otherwise it shows a toast with the xd_uninstall_qq string.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

public final class CustomerServiceFragment extends LoginBaseFragment implements
		OnClickListener {
	private ColorButton enterCenterButton;
	private TextView phoneTextView, qqTextView, wxTextView, timeTextView;
	private Activity act;

	@Override
	public final View initContent(Activity activity,
			LayoutInflater inflater) {
		act = activity;
		View view = inflater.inflate(ResourceUtil.getLayoutId(act,
				"xd_login_fragment_kf"), null);
		enterCenterButton = (ColorButton) view.findViewById(ResourceUtil
				.getId(act, "bt_enter_center"));
		isShowHead(false);
		enterCenterButton.setOnClickListener(this);
		phoneTextView = (TextView) view.findViewById(ResourceUtil.getId(act,
				"tv_kf_phone"));
		phoneTextView.setText("客服电话：" + AppConfig.servicePhone);
		qqTextView = (TextView) view.findViewById(ResourceUtil.getId(act,
				"tv_kf_QQ"));
		qqTextView.setText("客服Q Q：" + AppConfig.serviceQQ);
		// Only this label gets a click listener; the phone, WeChat and time labels are
		// display-only.
		qqTextView.setOnClickListener(this);
		wxTextView = (TextView) view.findViewById(ResourceUtil.getId(act,
				"tv_kf_WX"));
		wxTextView.setText("客服微信：" + AppConfig.serviceWeChat);

		timeTextView = (TextView) view.findViewById(ResourceUtil.getId(act,
				"tv_kf_time"));
		timeTextView.setText("服务时间：" + AppConfig.serviceTime);
		return view;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (view.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
			FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act,
					"xd_login_ui_second"));
		} else if (id == ResourceUtil.getId(act, "tv_kf_QQ")) {
			// serviceQQ is concatenated into the uin query parameter unencoded, so a value of
			// 12345 gives a URI ending in uin=12345&version=1.
			if (Utils.checkApkExist(act, "com.tencent.mobileqq")) {
				act.startActivity(new Intent(
						"android.intent.action.VIEW",
						Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
								+ AppConfig.serviceQQ + "&version=1")));
			} else {
				ToastUtil.show(
						act,
						act.getString(ResourceUtil.getStringId(act,
								"xd_uninstall_qq")));
			}
		}
	}

}
