/*
 * Forwards a view click on the bind confirm button to the tip dialog's positive listener, passing
 * the static BindConfirmDialog.instance as the dialog and BUTTON_POSITIVE as which.
 */
package com.zenlelix.usercenter;

import android.app.AlertDialog;
import android.view.View;

import com.zenlelix.floatingView.bind.BindTipDialog;

// 绑定提示对话框确认按钮点击
public final class BindConfirmClickListener implements View.OnClickListener {

	private BindTipDialog dialog;

	public BindConfirmClickListener(BindTipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 回调对话框的确认按钮监听
		dialog.positiveButtonListener.onClick(BindConfirmDialog.instance, AlertDialog.BUTTON_POSITIVE);
	}
}
