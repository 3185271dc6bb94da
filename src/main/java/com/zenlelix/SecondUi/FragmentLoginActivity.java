/*
 * Title-less activity that picks its first screen from a saved username. With none in the
 * zenlelix_self preferences it shows the register layout, otherwise the second login layout, and
 * it passes the layout id to FragmentSwitcher.
 */
package com.zenlelix.SecondUi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.zenlelix.SecondUi.login.FragmentSwitcher;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;

/**
 * 这是登录，注册Fragment的显示和切换布局
 */
public class FragmentLoginActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(this, "xd_login_fragment_head"));
		String username = Utils.getSharedPreferences(this,"zenlelix_self", "username");
		if(username.equals(""))
		{
			FragmentSwitcher.replaceFragment(FragmentLoginActivity.this,ResourceUtil.getLayoutId(FragmentLoginActivity.this, "xd_login_fragment_register"));
		}
		else
		{
			FragmentSwitcher.replaceFragment(this,ResourceUtil.getLayoutId(this, "xd_login_ui_second"));
		}
	}
	@Override
	public void finish()
	{
		super.finish();
		// Zero animation ids suppress the transition when the activity closes.
		overridePendingTransition(0, 0);
	}
}
