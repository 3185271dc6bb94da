/*
 * Handles the reply to SetPasswordDialog's user/phone_register request. On code 0 it parses uid
 * and uname from the JSON body and saves uname with the password given to the constructor in the
 * "zenlelix" preferences, which QuickLoginDialog reads for auto-login. It then returns to
 * LoginPage. Code -4 toasts that the user exists, and other codes show nothing.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneRegisterCallback extends ResponseHandler
{
	/**设置密码界面*/
	private SetPasswordDialog page;
	
	/**用户输入的密码*/
	private String password;
	
	PhoneRegisterCallback(SetPasswordDialog page, Activity activity, String msg,String password)
	{
		/* 调用父类构造方法 */
		super(activity,msg);
		
		/* 赋值 */
		this.page = page;
		this.password = password;
	}
	
	public final void onSuccess(int code,String msg)
	{
		/* 服务器返回的响应数据 */
		System.out.println("code=" + code + ",msg=" + msg);
		try 
		{
			if(code == 0)
			{
				// A body that is not JSON, or that lacks uid or uname, throws a JSONException,
				// which is caught below before anything is stored.
				JSONObject object = new JSONObject(msg);
				/* 获取用户ID */
				String uid = object.getString("uid");
				/* 获取用户名 */
				String uname = object.getString("uname");
			
				SharedPreferences sp = this.page.context.getSharedPreferences("zenlelix", Context.MODE_PRIVATE);
				/* 获取编辑器 */
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("username", uname);
				editor.putString("password", this.password);
				// commit writes synchronously, so the saved credentials are on disk before the
				// login page is built.
				editor.commit();
			
				new LoginPage(this.page.loginPage,ResourceUtil.getLayoutId(this.page.context, "zaldezo_login_dialog"));
			}
			else if(code==-4)
			{
				/* 用户已存在 */
				ToastUtil.show(this.page.context, this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_user_exited")));
			}
		}catch (JSONException e) 
		{
			/* 注册失败提示 */
			Toast.makeText(this.page.context, "注册失败！error=" + e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	@Override
	public final void onError(int code,String msg)
	{
		ToastUtil.show(this.page.context, this.page.context.getString(ResourceUtil.getStringId(this.page.context, "zaldezo_request_time_out_tip")));
		// Besides the toast, a network failure is passed with its message to the login dialog's
		// callback.
		this.page.loginPage.callback.onLoginError(msg);
	}
}
