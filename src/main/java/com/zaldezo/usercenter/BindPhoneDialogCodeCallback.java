/*
 * Handles the reply to the request that sends an SMS code for phone binding. On 0 it arms SMS
 * autofill on the owning BindPhoneDialog, disables the get-code button and starts a 60-second
 * countdown that ticks once per second. Codes -1, -7, -8 and -9 each show their own toast, and any
 * other code shows nothing.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

//功能描述：获取手机验证码返回网络调试结果
final class BindPhoneDialogCodeCallback extends ResponseHandler {
	
	private BindPhoneDialog owner;

	BindPhoneDialogCodeCallback(BindPhoneDialog dialog,Activity activity,String msg){
		super(activity, msg);
		this.owner = dialog;
	}
	@Override
	public void onSuccess(int code, String msg) {
		System.out.println("code="+code+",msg="+msg);
		if(code == 0) { //发送验证码成功
			// A JSON parse error is only printed and does not stop the countdown setup below.
			try {
				JSONObject json = new JSONObject(msg);
				@SuppressWarnings("unused")
				String	tokenEcode = json.getString("token");
			} catch (JSONException e){
				e.printStackTrace();
			}
			owner.isCanSendMsn = true;
			owner.getCodeButton.setEnabled(false);
			// The label is set right away so the button reads 60s before the first tick arrives.
			owner.getCodeButton.setText("60s");
			// owner.new is required because CodeCountDownTimer is an inner class of
			// BindPhoneDialog. Its onFinish reads the owner's context and button.
			owner.codeTimer = owner.new CodeCountDownTimer(60*1000, 1000);
			owner.codeTimer.start();
		} else if(code == -1) { //发送验证码失败
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_get_phone_code_fail")));
		} else if(code == -7) { //手机号已经被绑定
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_phone_hasband")));
		} else if(code == -8) { //账号已经绑定过
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_account_hasband")));
		}else if(code == -9) { //密码错误
			ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_band_pwd_error")));
		}
	}

	@Override
	public void onError(int code, String msg) {
		// Every transport failure shows the same timeout text, whatever its code.
		ToastUtil.show(owner.context,owner.context.getString(ResourceUtil.getStringId(owner.context, "zaldezo_request_time_out_tip")));
	}
}
