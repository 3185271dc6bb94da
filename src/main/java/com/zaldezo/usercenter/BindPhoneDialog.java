/*
 * Phone-binding page shown inside the shared login dialog. onShow binds the inputs, prefills the
 * saved account, and registers an SMS observer whose handler can copy an incoming code into the
 * code field. Tapping get-code checks the account, password and phone, then asks the server to
 * send a code; BindPhoneDialogCodeCallback then starts the 60-second CodeCountDownTimer. Commit
 * checks all four fields, stops the timer and posts the verify request, which BindPhoneCallback
 * handles. Other view ids replace the content with sibling pages on the same dialog.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.common.log.Logger;
import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.login.LoginDialog;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.SmsObserver;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;
import java.util.Map;

public final class BindPhoneDialog extends BaseDialog {

	private EditText accountEdit;
	private EditText pwdEdit;
	private EditText phoneEdit;
	/**
	 * Package-visible because SmsHandler writes a received code into this field.
	 */
	EditText codeEdit;//验证码
	TextView getCodeButton;
	CodeCountDownTimer codeTimer;
	/**
	 * BindPhoneDialogCodeCallback sets this to true after a code is sent, and SmsHandler clears it
	 * after its first fill. As a result only one SMS per request fills the field.
	 */
	boolean isCanSendMsn = false;
	private SmsObserver observer;//短信内容观察者
	/**
	 * Created along with the page, so the handler already exists when onShow passes it to the
	 * SmsObserver.
	 */
	private Handler mHandler = new SmsHandler(this);
	@Override
	public void onButtonClick() {
		String account = accountEdit.getEditableText().toString();
		String pwd = pwdEdit.getEditableText().toString();
		String phone = phoneEdit.getEditableText().toString();
		String code = codeEdit.getEditableText().toString();
		
		// The checks run in field order and stop at the first empty field, so the user only ever
		// sees one toast.
		if(account == null || account.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_account")));
			return;
		} if(pwd == null || pwd.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_pwd")));
			return;
		} if(phone == null || phone.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_phone")));
			return;
		} if(code == null || code.equals("")) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_code")));
			return;
		}
		// onFinish is called directly to re-enable the get-code button and restore its label. This
		// is needed because CountDownTimer.cancel stops the ticks without running onFinish.
		if(codeTimer!=null){
			codeTimer.onFinish();
			codeTimer.cancel();
		}
		// The verify request signs the account, phone and code. The password is part of the
		// get-code request instead.
		String[] rspVals = {account,phone,code};
		String param = SignedParams.getRegisterAndLoginParams(null,rspVals, null, true);
		Map<String,String> map = new HashMap<String, String>();
		// The signed parameter string is Base64-encoded and sent as the single "param" form field.
		map.put("param", Utils.getBase64(param));
		Logger.i(" param ----" + Utils.getBase64(param));
		HttpUtil.doPostAsync(1, "user/phone_bind_verify", map,new BindPhoneCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_phone_ing"))));
		
	}
	
	@Override
	public void onShow(LoginDialog dialog, int layoutId) {
		super.onShow(dialog, layoutId);
		// Disables the phone menu button while this page is shown. The navigation branches in
		// onClick enable it again before they open another page.
		bandPhoneButton.setEnabled(false);
		accountEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "usercenter_account_edit"));
		pwdEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "old_pwd_edit"));
		// The phone number is read from the view with id new_pwd_edit in this layout.
		phoneEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "new_pwd_edit"));
		codeEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "code_edit"));
		getCodeButton = (TextView)dialog.findViewById(ResourceUtil.getId(context, "get_code"));
		getCodeButton.setOnClickListener(this);
		// The observer is registered only when the layout has a code field. The true flag makes it
		// watch the SMS provider URI and all of its descendants.
		if(codeEdit!=null){
			observer = new SmsObserver(context,mHandler);
			Uri SMS_INBOX = Uri.parse("content://sms");  
	        context.getContentResolver().registerContentObserver(SMS_INBOX, true, observer);
		}
		// Prefills the account from the username saved in shared preferences. If that value is
		// null or empty, the field stays as it is.
		String userName = Utils.getSharedPreferences(context, "zenlelix", "username");
		if(userName != null && !userName.equals("")) {
			accountEdit.setText(userName);
		}
	}
	
	/**
	 * Runs the get-code cooldown on the button label. BindPhoneDialogCodeCallback creates it with
	 * 60000 ms in total and a 1000 ms step.
	 */
	final class CodeCountDownTimer extends CountDownTimer {
		
		private BindPhoneDialog owner;

		public CodeCountDownTimer(long millisInFuture,long countDownInterval){
			super(millisInFuture,countDownInterval);
			owner = BindPhoneDialog.this;
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates the time left, so 59400 ms shows as "59s".
			owner.getCodeButton.setText(millisUntilFinished/1000 + "s");
		}

		@Override
		public void onFinish() {
			// Re-enables sending and restores the get-code label. onButtonClick also calls this
			// directly.
			owner.getCodeButton.setEnabled(true);
			owner.getCodeButton.setText(context.getString(ResourceUtil.getStringId(context, "zaldezo_get_code")));
		}
	}

	@Override
	public void onClick(View v) {
		 // Dispatches on view ids resolved at runtime. Most branches that open another page first
		 // re-enable the phone button, which onShow disabled.
		 if(v.getId()==ResourceUtil.getId(context, "modify_pwd")){
				bandPhoneButton.setEnabled(true);
				ModifyPwdDialog modifyPwdDialog = new ModifyPwdDialog();
				modifyPwdDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_modify_pwd_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "find_pwd")){
			    bandPhoneButton.setEnabled(true);
			    FindPwdDialog findPwdDialog = new FindPwdDialog();
			    findPwdDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_find_pwd_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "usercener_back")){
			    new LoginPage(dialog, ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "band_email")){
			    bandPhoneButton.setEnabled(true);
			    DialogBuilder.isShowEmail(dialog, context);
		   }else if(v.getId()==ResourceUtil.getId(context, "band_phone")){
			    // Reopening this page builds a new instance with its own fields and its own SMS
			    // observer.
			    BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
			    bindPhoneDialog.onShow(dialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_band_phone_dialog"));
		   }else if(v.getId()==ResourceUtil.getId(context, "usercenter_commit")){
			    onButtonClick();
		   }else if(v.getId()==ResourceUtil.getId(context, "get_code")){
			   String account = accountEdit.getEditableText().toString();
				String pwd = pwdEdit.getEditableText().toString();
				String phone = phoneEdit.getEditableText().toString();
				if(account == null || account.equals("")) {
					ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_account")));
					return;
				} if(pwd == null || pwd.equals("")) {
					ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_pwd")));
					return;
				} if(phone == null || phone.equals("")) {
					ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_phone")));
					return;
				}
				String[] params = {SdkConfig.gameId,SdkConfig.channelId};
				String[] rspVals = {account,pwd,phone};
				String param = SignedParams.getRegisterAndLoginParams(params,rspVals, null, true);
				Map<String,String> map = new HashMap<String, String>();
				map.put("param", Utils.getBase64(param));
				HttpUtil.doPostAsync(1, "user/phone_bind2", map,new BindPhoneDialogCodeCallback(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "zaldezo_get_phone_code"))));
		   }
	}
}
