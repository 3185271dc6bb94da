/*
 * Handles the reply to an email-unbinding request from a UserCenterUnbandEmail page. On 0 it
 * toasts that an email was sent and returns to UserCenterActivity with status "usercenter",
 * clearing the activities above it. Other codes do nothing, and a failed request shows the timeout
 * text through the page's act.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

//功能描述：解绑邮箱网络调试结果
final class UnbindEmailCallback extends ResponseHandler {
private UserCenterUnbandEmail page;
	
	UnbindEmailCallback(UserCenterUnbandEmail activity,Activity act,String loadingText){
		super(act,loadingText);
		this.page = activity;
	}

	@Override
	public void onSuccess(int code, String msg) {
		if(code == 0) { //发送成功
			// Here the page itself serves as the Context, while onError uses page.act instead.
			ToastUtil.show(page,page.getString(ResourceUtil.getStringId(page, "zaldezo_send_email_tip")));
			Bundle bundle = new Bundle();
			bundle.putString("status", "usercenter");
			Utils.startActivity(page, UserCenterActivity.class,bundle,Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}

	@Override
	public void onError(int code, String msg) {
		ToastUtil.show(page.act,page.act.getString(ResourceUtil.getStringId(page.act, "zaldezo_request_time_out_tip")));
	}
}
