/*
 * An activity that loads the page from its launching intent's "url" extra into a ProgressWebView,
 * which it first inflates into the content area and configures.
 */
package com.zenlelix.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenlelix.floatingView.view.ProgressWebView;
import com.zenlelix.util.ResourceUtil;

public class UserCertification extends BaseUserActivity{
	private String url;
	private ProgressWebView webView;
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRightButton().setVisibility(View.INVISIBLE);
		
		// The intent must carry extras: getExtras returns null otherwise and this line throws.
		url = getIntent().getExtras().getString("url");

		LinearLayout mainLay = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(ResourceUtil.getLayoutId(this, "xd_user_gift"), null);

		// The inflated layout replaces everything in ll_content, and only once it is added can the
		// web view be found below.
		mainLay.removeAllViews();
		mainLay.addView(layout);

		webView = (ProgressWebView) findViewById(ResourceUtil.getId(this, "wb_user_info"));
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		//设置webView可以使用localStorage
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.loadUrl(url);
	}

	
}
