package com.zaldezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zaldezo.login.LoginDialog;
import com.zaldezo.usercenter.BindConfirmDialog;
import com.zaldezo.usercenter.CancelClickListener;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;

/**
 * 类介绍：绑定提示框，以及按初始化配置显示logo、用户协议、邮箱绑定页
 */
public class DialogBuilder {
	public Context context;
	public DialogInterface.OnClickListener positiveListener;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public DialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}

	public void dialogDismiss() {
		BindConfirmDialog.instance.dismiss();
	}

	public Dialog Create() {
		BindConfirmDialog.instance = new BindConfirmDialog(context, ResourceUtil.getStyleId(context, "zaldezo_dialog"));
		View layout = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "zaldezo_bind_tip_dialog"), null);
		BindConfirmDialog.instance.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.findViewById(ResourceUtil.getId(context, "bind_confirm_btn")).setOnClickListener(new CancelClickListener(this));
		isShowLogo(BindConfirmDialog.instance, context);
		return BindConfirmDialog.instance;
	}

	public static void isShowLogo(Dialog dialog, Context context) {
		View logo = dialog.findViewById(ResourceUtil.getId(context, "tv_logo"));
		if (logo != null) {
			logo.setVisibility(View.VISIBLE);
		}
	}

	public static void isShowUserPro(Dialog dialog, Context context) {
		View agree = dialog.findViewById(ResourceUtil.getId(context, "reg_agree"));
		View box = dialog.findViewById(ResourceUtil.getId(context, "checkbox"));
		if (agree != null && box != null) {
			agree.setVisibility(View.VISIBLE);
			box.setVisibility(View.VISIBLE);
			if (box instanceof CheckBox) {
				((CheckBox) box).setChecked(true);
			}
		}
	}

	public static void isShowEmail(LoginDialog dialog, Context context) {
		if (SdkConfig.emailEnabled) {
			new com.zaldezo.usercenter.BindEmailDialog().onShow(dialog,
					ResourceUtil.getLayoutId(context, "zaldezo_user_center_band_email_dialog"));
		}
	}
}
