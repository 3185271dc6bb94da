/*
 * Handles the reply to the final phone-unbinding request from a UserCenterUnbandPhone page. Code 0
 * toasts success and restarts UserCenterActivity with status "usercenter" and
 * FLAG_ACTIVITY_CLEAR_TOP. Codes -11, -2 and -1 each toast their own message, and any other code
 * shows the timeout text, the same as a failed request.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

final class UnbindPhoneCallback extends ResponseHandler {
    private UserCenterUnbandPhone page;
	
	UnbindPhoneCallback(UserCenterUnbandPhone activity,Activity act,String loadingText){
		super(act,loadingText);
		this.page = activity;
	}

	@Override
	public void onSuccess(int code, String msg) {
		if(code == 0) { //解绑手机成功
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_unband_success_tip")));
			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			// The toasts use page.act, but the activity start uses page itself as the context.
			Utils.startActivity(page, UserCenterActivity.class,bundle,Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if(code == -11){ //该账号未绑定手机号码
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_your_account_unbind_phone")));
		} else if(code == -2) { //网络参数错误
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_find_pwd_param_error")));
		} else if(code == -1) {    //发送失败
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_your_send_code_error")));
		} else{
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_request_time_out_tip")));
		}
	}

	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_request_time_out_tip")));
	}
}
