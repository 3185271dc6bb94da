/*
 * Binds a phone number in two steps, each behind the same checks. The checks need a non-empty
 * account name, a password of 6 to 15 characters and a phone number of exactly 11 characters.
 * getCodeLogic requests an SMS code from user/phone_bind2, and getCodeSuccess locks the get-code
 * button behind a 60-second countdown. The commit click then sends name, phone and code to
 * user/phone_bind_verify. An SmsObserver on the SMS provider reports through PhoneCodeHandler, and
 * both it and the timer are released in onDestroy.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.SmsObserver;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public class UserCenterBandPhone extends BaseUserActivity {
	
	EditText etPhoneInput,etCodeInput,etPwdInput;
	TextView ivPhoneCommit,tvGetCode;
	TextView tvUserName;
	String token;
	Context context;
	boolean isCanSendMsn = false;
	/**
	 * Null until getCodeSuccess runs; onDestroy and the commit path both check it for null before
	 * using it.
	 */
	CodeCountDownTimer time;
	
	 /**
	  * Created with this activity at construction and passed to the SmsObserver, which reports
	  * through it.
	  */
	 private Handler mHandler = new PhoneCodeHandler(this);
	 private SmsObserver observer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		getRightButton().setVisibility(View.INVISIBLE);
		getTitleView().setText(context.getString(ResourceUtil.getStringId(context, "zaldezo_band_phone")));
		baseSetContentView(ResourceUtil.getLayoutId(this,"zaldezo_user_band_phone"),null);
		etPhoneInput = (EditText) findViewById(ResourceUtil.getId(context, "et_phone_input"));
		etCodeInput = (EditText) findViewById(ResourceUtil.getId(context, "et_code_input"));
		etPwdInput = (EditText) findViewById(ResourceUtil.getId(context, "et_pwd_input"));
		tvGetCode = (TextView) findViewById(ResourceUtil.getId(context, "tv_get_code"));
		tvUserName = (TextView) findViewById(ResourceUtil.getId(context, "tv_band_account_number"));
		ivPhoneCommit = (TextView) findViewById(ResourceUtil.getId(context, "iv_phone_band_commit")); 
		tvUserName.setText(SdkConfig.userName);
		
		if (etCodeInput != null) {
			//获取短信验证码
				// 监测短信监听
				observer = new SmsObserver(context, mHandler);
				Uri uri = Uri.parse("content://sms");
				context.getContentResolver().registerContentObserver(uri, true, observer);
			}
		
		tvGetCode.setOnClickListener(this);
		ivPhoneCommit.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// observer stays null when et_code_input is missing from the layout, so there is nothing
		// to unregister.
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
		}
		// Cancelling stops ticks from updating views after the activity is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if(id==ResourceUtil.getId(context, "tv_get_code")){  //获取验证码
			getCodeLogic();
		}else if(id==ResourceUtil.getId(context, "iv_phone_band_commit")){   //提交绑定
			String userName = SdkConfig.userName;
			String pwd = etPwdInput.getEditableText().toString();
			String phone = etPhoneInput.getEditableText().toString();
			String code = etCodeInput.getEditableText().toString();
			
			// Checks run in order, and only the first failure shows its toast; for example,
			// password "abc12" (5 characters) fails the 6-to-15 range before the phone is looked
			// at. getEditableText().toString() never yields null, so the null checks matter only
			// for userName.
			if(userName!=null && !userName.equals("")){
				if(pwd!=null && !pwd.equals("")){
					if(pwd.length() >= 6 && pwd.length() <= 15){
						if(phone!=null && !phone.equals("")){
							if(phone.length()==11){
								if(code!=null && !code.equals("")){
									// A running countdown is reset: onFinish re-enables the button
									// and restores its label, and cancel stops further ticks.
									if(time!=null){
										time.onFinish();
										time.cancel();
									}
									// Only name, phone and code are signed at this step; the
									// password is checked but not sent here.
									String param = SignedParams.getRegisterAndLoginParams(null, new String[]{userName , phone , code}, null ,true);
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("param", Utils.getBase64(param));
									HttpUtil.doPostAsync(1,"user/phone_bind_verify", map,
											new BandPhoneCallback(UserCenterBandPhone.this , (Activity) context ,
													context.getString(ResourceUtil.getStringId(context, "zaldezo_band_phone_ing"))));
								}else{
									ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_code")));
								}
							}else{
								ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_input_right_pwd_tip")));
							}
						}else{
							ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_phone")));
						}
					}else{
						ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_pwd_error")));
					}
				}else{
					ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_pwd")));
				}
			}else{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_account")));
			}
		}
	}

	/**
	 * Applies the same checks as commit, minus the code. It signs gameId and channelId as the
	 * first array and name, password and phone as the second, then posts to user/phone_bind2 with
	 * GetPhoneCodeCallback.
	 */
	private void getCodeLogic() {
		String userName = SdkConfig.userName;
		String pwd = etPwdInput.getEditableText().toString();
		String phone = etPhoneInput.getEditableText().toString();
		if(userName!=null && !userName.equals("")){
			if(pwd!=null && !pwd.equals("")){
				if(pwd.length() >= 6 && pwd.length() <= 15){
					if(phone!=null && !phone.equals("")){
						if(phone.length()==11){
							String param = SignedParams.getRegisterAndLoginParams(new String[]{SdkConfig.gameId,SdkConfig.channelId}, new String[]{userName , pwd , phone}, null ,true);
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("param", Utils.getBase64(param));
							HttpUtil.doPostAsync(1,"user/phone_bind2", map,
									new GetPhoneCodeCallback(UserCenterBandPhone.this , (Activity) context ,
											context.getString(ResourceUtil.getStringId(context, "zaldezo_get_phone_code"))));
						}else{
							ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_input_right_pwd_tip")));
						}
					}else{
						ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_phone")));
					}
				}else{
					ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_regist_pwd_error")));
				}
			}else{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_pwd")));
			}
		}else{
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_band_need_account")));
		}
	}

	/**
	 * Disables the get-code button and starts a 60000 ms countdown that ticks every 1000 ms,
	 * replacing the initial "60s" label on each tick.
	 */
	final void getCodeSuccess(){
		tvGetCode.setEnabled(false);
		tvGetCode.setText("60s");
		time = new CodeCountDownTimer(60000, 1000);
		time.start();
	}
	/**
	 * Captures the enclosing activity so its callbacks can reach tvGetCode and context.
	 */
	final class CodeCountDownTimer extends CountDownTimer{
		private UserCenterBandPhone activity ;
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			activity = UserCenterBandPhone.this;
		}
		@Override
		public final void onTick(long millisUntilFinished) {
			// The seconds value uses integer division; for example, 45300 ms left gives a label of
			// the prefix plus "45s".
			activity.tvGetCode.setText(activity.getString(ResourceUtil.getStringId(activity.context, "zaldezo_get_code_time"))+millisUntilFinished/1000+"s");
		}
		@Override
		public final void onFinish() {
			// Runs when time runs out and is also called directly from the commit path, so it must
			// stay safe to call more than once.
			activity.tvGetCode.setEnabled(true);
			activity.tvGetCode.setText(activity.getString(ResourceUtil.getStringId(activity.context, "zaldezo_get_code")));
		}
	}
}
