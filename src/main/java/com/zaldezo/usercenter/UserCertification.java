/*
 * Activity page that shows the web page named by the intent extra "url" inside the
 * BaseUserActivity frame. It replaces the content container's children with an inflated layout. It
 * then configures the ProgressWebView in that layout and loads the URL, with downloads handed to
 * WebDownloadListener.
 */
package com.zaldezo.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zaldezo.floatingView.view.ProgressWebView;
import com.zaldezo.util.ResourceUtil;

public class UserCertification extends BaseUserActivity  {
	private String url;
	/* 浏览器容器 */
	private ProgressWebView  wb;
	private WebSettings ws;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		// getExtras returns null when the starting intent has no extras, so callers must always
		// supply "url".
		url = getIntent().getExtras().getString("url");
		LinearLayout ll = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View infoView = inflate.inflate(ResourceUtil.getLayoutId(this, "zaldezo_user_gift"), null);
		ll.removeAllViews();
		ll.addView(infoView);
		wb = (ProgressWebView) findViewById(ResourceUtil.getId(this, "wb_user_info"));
		ws = wb.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		// Cache mode 2 is WebSettings.LOAD_NO_CACHE, so pages are loaded from the network instead
		// of the cache.
		ws.setCacheMode(2);
		ws.setBuiltInZoomControls(false);
		ws.setDomStorageEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		wb.setWebViewClient(new WebViewClient());
		wb.setDownloadListener(new WebDownloadListener(this));
		wb.loadUrl(url);
	}
}
