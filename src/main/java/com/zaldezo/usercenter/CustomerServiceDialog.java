/*
 * Swaps the shared login dialog's content to the customer-service screen and fills its phone, QQ,
 * WeChat and hours labels from SdkConfig. Tapping back rebuilds the login page on the same dialog.
 * Tapping the QQ label opens a chat with the configured QQ number when the QQ app is installed,
 * and shows a toast otherwise.
 */
package com.zaldezo.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

public final class CustomerServiceDialog implements View.OnClickListener {
	private Context context;
	private com.zaldezo.login.LoginDialog dialog;

	private Button backButton;
	private TextView tvPhone, qqText, wxText, timeText;
	
	public CustomerServiceDialog(com.zaldezo.login.LoginDialog ad, int layout) {
		this.dialog = ad;
		this.context = ad.context;
		// Replaces whatever screen the dialog showed before; the findViewById lookups below search
		// this layout, so it must be set first.
		dialog.setContentView(layout);
		tvPhone = (TextView) dialog.findViewById(ResourceUtil.getId(context,"tv_kf_phone"));
		tvPhone.setText("客服电话："+SdkConfig.servicePhone);
		
		qqText = (TextView) dialog.findViewById(ResourceUtil.getId(context,"tv_kf_QQ"));
		qqText.setText("客服Q Q："+SdkConfig.serviceQq);
		// Only the QQ label and the back button get this listener, so onClick handles just those
		// two ids; the WeChat, phone and hours labels are display-only.
		qqText.setOnClickListener(this);

		wxText = (TextView) dialog.findViewById(ResourceUtil.getId(context,"tv_kf_WX"));
		wxText.setText("客服微信："+SdkConfig.serviceWechat);
		
		timeText = (TextView) dialog.findViewById(ResourceUtil.getId(context,"tv_kf_time"));
		timeText.setText("服务时间："+SdkConfig.serviceTime);
		
		backButton = (Button) dialog.findViewById(ResourceUtil.getId(
				context, "bt_back"));
		backButton.setOnClickListener(this);
		DialogBuilder.isShowLogo(dialog, context);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(context,"bt_back")) {
			// A new LoginPage sets its own content view on the same dialog, so nothing from this
			// screen carries back.
			new LoginPage(dialog, ResourceUtil.getLayoutId(context,"zaldezo_login_dialog"));
		} else if(id == ResourceUtil.getId(context, "tv_kf_QQ")){
			// The QQ chat intent is started only when that package is installed, so the
			// ACTION_VIEW call is not made without it.
			if(Utils.checkApkExist(context, "com.tencent.mobileqq")){
				String url="mqqwpa://im/chat?chat_type=wpa&uin="+SdkConfig.serviceQq+"&version=1";
				context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
			}else{
				ToastUtil.show(context,context.getString(ResourceUtil.getStringId(context, "zaldezo_uninstall_qq")));
			}
			
		}
	}
}
