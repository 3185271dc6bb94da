/*
 * Runs a dialog for binding a phone number. One button asks the server for an SMS code, another
 * submits the number and code, and the rest close the dialog or swap it for the ID-certification
 * dialog. Both requests build a parameter string with ParamEncoder, Base64 it into a single
 * "param" form field and post it asynchronously. GetCodeCallback and BindPhoneCallback handle the
 * replies. The widgets are static fields that this class reads but never assigns, so they must be
 * set before any click, callback or timer uses them.
 */
package com.zenlelix.certification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.SecondUi.login.IdCertDialogHelper;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

import java.util.HashMap;

public final class BindPhoneDialog extends Dialog implements OnClickListener 
{
	/**
	 * Static so the callback classes can fetch strings and show toasts without a dialog reference;
	 * each new dialog overwrites it.
	 */
	static Context context;
	public static TextView titleText;
	public static EditText phoneEdit;
	public static TextView getCodeButton;
	public static EditText codeEdit;
	public static ColorButton cancelButton;
	public static ColorButton confirmButton;
	public static ImageView closeImage;
	public static BindPhoneDialog instance;
	/**
	 * Stays null until GetCodeCallback gets status 0 and starts a countdown.
	 */
	ResendTimer resendTimer;
	
	public BindPhoneDialog(Context context, int theme)
	{
		super(context, theme);
		
		BindPhoneDialog.context = context;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// View IDs are resolved by resource name on every click, not through R constants.
		if (v.getId() == ResourceUtil.getId(context, "tv_get_code"))
		{
			String tel = phoneEdit.getEditableText().toString();
			if (tel == null || tel.equals(""))
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,
					"xd_band_need_phone")));
				return;
			}
			// Only the length is checked, so "1380013800" (10 characters) is rejected while any 11
			// characters pass.
			if (tel.length() != 11)
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,
					"xd_input_right_pwd_tip")));
				return;
			}
			// The code request sends the credentials and the phone number with the flag true; the
			// bind request below adds the code and passes false.
			String paramString = ParamEncoder.getRegisterAndLoginParams(
				new String[] { AppConfig.appId, AppConfig.clientId, AppConfig.token },
				new String[] { tel }, null, true);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(paramString));
			// The context is cast to Activity here, so the dialog must be built with an Activity.
			HttpClient.doPostAsync(
					1,                    
					"/userExt/bind_phone_pin", map, new GetCodeCallback(
							this, (Activity) context, context.getString(ResourceUtil
								.getStringId(context, "xd_get_phone_code"))));
		}
		else if (v.getId() == ResourceUtil.getId(context, "tv_switch_mode"))
		{
			// Dismisses first so the certification dialog replaces this one rather than stacking
			// on it.
			dismiss();
			IdCertDialogHelper helper = new IdCertDialogHelper(context);
			helper.Create().show();
		}
		else if (v.getId() == ResourceUtil.getId(context, "bt_uncer"))
		{
			dismiss();
		}
		else if(v.getId() == ResourceUtil.getId(context, "bt_cer"))
		{
			String tel = phoneEdit.getEditableText().toString();
			String code = codeEdit.getEditableText().toString();
			if (tel.length() != 11)
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,
					"xd_input_right_pwd_tip")));
				return;
			}
			if (tel == null || tel.equals(""))
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,
					"xd_band_need_phone")));
				return;
			}
			if (code == null || code.equals(""))
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,
					"xd_band_need_code")));
				return;
			}
			// Calling onFinish directly re-enables the get-code button and restores its label at
			// once. The cancel that follows stops any later tick from overwriting that label.
			if (resendTimer != null)
			{
				resendTimer.onFinish();
				resendTimer.cancel();
			}
			String paramString = ParamEncoder.getRegisterAndLoginParams(
				new String[] { AppConfig.appId, AppConfig.clientId, AppConfig.token },
				new String[] { tel }, new String[] { code }, false);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(paramString));
			HttpClient.doPostAsync(
					1,                    
					"/userExt/act_bind_phone", map, new BindPhoneCallback(
							this, (Activity) context, context.getString(ResourceUtil
									.getStringId(context, "xd_band_phone_ing"))));
		}
		else if (v.getId() == ResourceUtil.getId(context, "iv_close"))
		{
			dismiss();
		}
	}
	
	/**
	 * Counts down on the get-code button; a tick with 42,300 ms left shows "42s" because integer
	 * division drops the remainder.
	 */
	final class ResendTimer extends CountDownTimer {
		public ResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public final void onTick(long millisUntilFinished) {
			getCodeButton.setText(millisUntilFinished / 1000 + "s");			
		}
		@Override
		public final void onFinish() {
			getCodeButton.setEnabled(true);
			getCodeButton.setText(context.getString(ResourceUtil
					.getStringId(context, "xd_get_code")));
		}		
	}
}
