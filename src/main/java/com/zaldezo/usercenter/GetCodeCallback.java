/*
 * Handles the server reply to the verification-code request sent from PhoneRegistDialog. On code 0
 * it disables that page's get-code button and starts the page's 60-second CodeTimer, which ticks
 * once a second and re-enables the button at the end. On -4 it shows the number-already-registered
 * toast, on any other code a failure toast, and on a request error a timeout toast.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

final class GetCodeCallback extends ResponseHandler
{
	/**手机注册界面*/
	private PhoneRegistDialog page;
	
	GetCodeCallback(PhoneRegistDialog page, Activity activity, String msg)
	{
		super(activity,msg);
		
		this.page = page;
	}
	
	public final void onSuccess(int code, String msg)
	{
		/* 服务器返回的响应数据 */
		System.out.println("code=" + code + ",msg=" + msg);
		if(code == 0)
		{
			/* 获取验证码成功 */
			this.page.getCodeButton.setEnabled(false);
			// The fixed "60s" label fills the gap until CodeTimer's first tick rewrites it with
			// the localized prefix.
			this.page.getCodeButton.setText("60s");
			/* 设置触发器 */
			this.page.new CodeTimer(60000L,1000L).start();
		}
		else if(code==-4)
		{
			/* 此手机号已经被注册 */
			ToastUtil.show(this.page.context, this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_phone_have_registered")));
		}
		else
		{
			//获取验证码失败。
			ToastUtil.show(this.page.context, this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_get_phone_code_fail")));
		}
	}
	@Override
	public final void onError(int code, String msg)
	{
		/* 获取验证码连接服务器失败 */
		ToastUtil.show(page.context, page.context.getString(ResourceUtil.getStringId(page.context, "zaldezo_request_time_out_tip")));
	}
}
