/*
 * Base screen for the user-center pages, built around a shared title bar with back, close and
 * title views. onCreate installs that layout, and subclasses then call baseSetContentView to fill
 * its ll_content area. Given a URL, that call also sets up a web view and loads the URL with the
 * session token appended. The back button finishes the activity, while the hardware back key first
 * walks the web view's history when a web view exists. Subclasses must call super.onCreate before
 * baseSetContentView or the getters, since the title views and ll_content come from the base
 * layout.
 */
package com.zaldezo.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldezo.floatingView.view.ProgressWebView;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;

public class BaseUserActivity extends Activity implements View.OnClickListener{

	private ImageButton iv_back;
	private ImageButton iv_close;
	private TextView iv_title;
	/**
	 * Set only when baseSetContentView gets a non-null url; onKeyDown checks it for null to decide
	 * whether to take over the back key.
	 */
	private ProgressWebView wb;
	private WebSettings ws ;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Window features must be requested before setContentView adds content, or Android
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Layouts and view ids are looked up by resource name at runtime through ResourceUtil.
			setContentView(ResourceUtil.getLayoutId(this,"zaldezo_common_title"));	
			iv_back = (ImageButton) findViewById(ResourceUtil.getId(this,"ib_center_back"));		
			iv_close = (ImageButton) findViewById(ResourceUtil.getId(this,"ib_center_close"));	
			iv_title = (TextView) findViewById(ResourceUtil.getId(this,"iv_center_title"));	
			iv_back.setOnClickListener(this);
			iv_close.setOnClickListener(this);
	}
	/**
	 * 设置子activity的切换布局
	 * @param contentViewId 
	 * 						 内容部分，需要继承该类的子activity传过来
	 */
	public void baseSetContentView(int contentViewId,String url){
		// Only null selects the plain branch; an empty string still takes the web branch and loads
		// a page.
		if(url==null){
			LinearLayout li = (LinearLayout) findViewById(ResourceUtil.getId(this,"ll_content"));
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(contentViewId, null); 
			// Clearing first makes each call replace the page, so UserCenterActivity can switch
			// pages repeatedly without stacking views.
			li.removeAllViews(); // 先remove，再add，
			li.addView(v);
		}else{
			LinearLayout li = (LinearLayout) findViewById(ResourceUtil.getId(this,"ll_content"));
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(contentViewId, null); 
			li.removeAllViews(); // 先remove，再add，
			li.addView(v);
			
			// Looked up in the whole window after v is added, so the inflated layout must contain
			// wb_user_info; otherwise wb is null and getSettings throws.
			wb = ( ProgressWebView) findViewById(ResourceUtil.getId(this,"wb_user_info"));
			ws = wb.getSettings();
			ws.setAllowFileAccess(true);//设置可以访问文件
			ws.setJavaScriptEnabled(true);//设置JS可用
			// Every load goes to the network instead of using cached copies.
			ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
			ws.setBuiltInZoomControls(false);
			//设置支持DOM Storage
			ws.setDomStorageEnabled(true);
			// A plain WebViewClient keeps link navigation inside this web view instead of handing
			// it to another app.
			wb.setWebViewClient(new WebViewClient());
			wb.setDownloadListener(new WebDownloadListener(this));
			// For example, url ".../gift" with token "t1" loads ".../gift?tokenid=t1".
			wb.loadUrl(url+"?tokenid="+SdkConfig.token);
		
		}
	}

	/**
	 * 
	 * @return 获取左边按钮
	 */
	public ImageButton getLeftButton() {
		return iv_back;
	}
	
	/**
	 * 
	 * @return 获取右边按钮
	 */
	public ImageButton getRightButton() {
		return iv_close;
	}
	
	/**
	 * 
	 * @return 获取标题
	 */
	public TextView getTitleView(){
		return iv_title;
	}
	@Override
	public void onClick(View v) {
		
		// The close button is also registered here, but only the back button is acted on;
		// subclasses handle ib_center_close themselves.
		if (v.getId() == ResourceUtil.getId(this, "ib_center_back")) {
			finish();
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// With a web view, back steps through its history and consumes the key, or finishes once
		// there is no history; any other key, or no web view, gets default handling.
		if (wb != null && keyCode == KeyEvent.KEYCODE_BACK) {
			if (wb.canGoBack()) {
				wb.goBack(); // goBack()表示返回WebView的上一页面
				  flag = true;
			} else {
				finish();// 关闭当前页面
				 flag = false;
			}
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
