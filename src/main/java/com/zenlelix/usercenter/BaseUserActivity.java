/*
 * Gives each user-center screen the same frame: a title bar with back and close buttons above a
 * content container, into which a subclass inflates its own layout or a web page. onCreate must
 * run first, because baseSetContentView and the getters depend on the title layout and the views
 * it looks up. When a URL is passed, the web view inside the inflated layout is set up and loaded
 * with the session token appended. From then on the hardware back key steps back through the web
 * history before it closes the activity.
 */
package com.zenlelix.usercenter;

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

import com.zenlelix.floatingView.view.ProgressWebView;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;

public class BaseUserActivity extends Activity implements View.OnClickListener {
	private ImageButton iv_back;
	private ImageButton iv_close;
	private TextView iv_title;
	private ProgressWebView webView;
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, or Android throws, so this
		// comes before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(ResourceUtil.getLayoutId(this, "xd_common_title"));
		iv_back = (ImageButton) findViewById(ResourceUtil.getId(this, "ib_center_back"));
		iv_close = (ImageButton) findViewById(ResourceUtil.getId(this, "ib_center_close"));
		iv_title = (TextView) findViewById(ResourceUtil.getId(this, "iv_center_title"));
		iv_back.setOnClickListener(this);
		iv_close.setOnClickListener(this);
	}

	/*
	 * 用户中心
	 * 
	 * @param layout
	 */
	public void baseSetContentView(int layout, String url) {
		// With a null url only the layout is swapped in and webView stays null, so onKeyDown falls
		// through to the default back handling.
		if (url == null) {
			LinearLayout content = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(layout, null);
			// Clearing first makes repeated calls replace the content rather than stack it, for
			// example when UserCenterActivity switches sections.
			content.removeAllViews();
			content.addView(v);
		} else {
			LinearLayout content = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(layout, null);
			content.removeAllViews();
			content.addView(v);
			// The layout passed with a url must contain a ProgressWebView with id wb_user_info; it
			// can only be found after the layout is added above.
			webView = (ProgressWebView) findViewById(ResourceUtil.getId(this, "wb_user_info"));
			webSettings = webView.getSettings();
			webSettings.setAllowFileAccess(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 取消缓存
			
			webSettings.setBuiltInZoomControls(false);
			
			webSettings.setDomStorageEnabled(true);
			// A plain WebViewClient keeps link navigation inside this web view instead of handing
			// it to an external browser.
			webView.setWebViewClient(new WebViewClient());
			webView.setDownloadListener(new WebDownloadListener(this));
			// For example, url "u" and token "t" load "u?tokenid=t".
			String load=url + "?tokenid="
					+ AppConfig.token;
			webView.loadUrl(load);
		}
	}

	public ImageButton getLeftButton() {
		return this.iv_back;
	}

	public ImageButton getRightButton() {
		return this.iv_close;
	}

	public TextView getTitleView() {
		return this.iv_title;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the back button is handled here; subclasses that call super.onClick add their own
		// buttons, including close.
		if (id == ResourceUtil.getId(this, "ib_center_back")) {
			this.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is taken over only once a web page has been set up; then web history is unwound
		// before the activity finishes.
		if (webView != null && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				this.finish();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
