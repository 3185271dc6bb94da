/*
 * Handles the reply to a request for a phone-unbinding SMS code on a UserCenterUnbandPhone page.
 * On 0 it returns control through page.getCodeSuccess. Codes -11, -2 and -1 show matching toasts
 * through the page's act, any other code shows nothing, and a failed request shows the timeout
 * text.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

//功能描述：获取验证码网络调试结果
final class GetUnbindCodeCallback extends ResponseHandler {

    private UserCenterUnbandPhone page;
	
	GetUnbindCodeCallback(UserCenterUnbandPhone activity,Activity act,String loadingText){
		super(act,loadingText);
		this.page = activity;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		if(code == 0) { //获取验证码成功
			page.getCodeSuccess();
		} else if(code == -11){ //该账号未绑定手机号码
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_your_account_unbind_phone")));
		} else if(code == -2) { //网络参数错误
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_find_pwd_param_error")));
		} else if(code == -1) {    //发送失败
			ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_your_send_code_error")));
		}
	}

	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_request_time_out_tip")));
	}
}
