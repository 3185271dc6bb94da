/*
 * Handles the reply to PhoneRegistDialog's user/verify_pin request. On code 0 it stores the whole
 * response body as the page's verifyToken and opens SetPasswordDialog with the phone saved at the
 * last next click. Codes -7 and -8 toast binding conflicts, any other code a code-check failure,
 * and a request error shows the raw message.
 */
package com.zaldezo.usercenter;

import android.app.Activity;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

final class VerifyCodeCallback extends ResponseHandler 
{
	/**手机注册界面*/
	private PhoneRegistDialog page;
	
	VerifyCodeCallback(PhoneRegistDialog page,Activity activity, String msg)
	{
		/* 调用父类构造方法 */
		super(activity,msg);
		
		this.page = page;
	}
	
	public final void onSuccess(int code,String msg)
	{
		/* 服务器返回的响应数据 */
		System.out.println("code=" + code + ",msg=" + msg);
		// The body is passed on unparsed; SetPasswordDialog later extracts its token field.
		if(code == 0)
		{
			/* 校验成功 */
			this.page.verifyToken = msg;
			/* 进入设置密码界面 */
			new SetPasswordDialog(page.loginPage,ResourceUtil.getLayoutId(page.context, "zaldezo_phone_regist_set_pwd"),page.phone,page.verifyToken);
		}
		else if(code==-7)
		{
			/* 此手机已绑定账号 */
			ToastUtil.show(page.context, this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_phone_has_band")));
		}
		else if(code==-8)
		{
			/* 此账号已绑定手机 */
			ToastUtil.show(page.context, this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_account_has_band")));
		}
		else
		{
			/* 验证码验证失败 */
			ToastUtil.show(page.context, this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_input_phone_code_fail")));
		}
	}
	@Override
	public final void onError(int code, String msg)
	{
		/* 请求失败，提示错误信息 */
		ToastUtil.show(this.page.context, "msg=" + msg);
	}
}
