/*
 * Extends WebView with its own horizontal progress bar. The bar is added as a child view at the
 * top and kept there while the page scrolls. A WebChromeClient drives it, showing it while loading
 * and hiding it at 100. The same client logs console messages and silently cancels JavaScript
 * alerts.
 */
package com.zaldezo.floatingView.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.zaldezo.util.ResourceUtil;

/**
 * webview,含进度条
 *
 */
public class ProgressWebView extends WebView {
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView lays out children as an AbsoluteLayout, so these params give the bar full width
		// and a height of 20 pixels, at x 0, y 0.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 20, 0, 0));

		Drawable drawable = getResources().getDrawable(
				ResourceUtil.getDrawableId(context,"zaldezo_wevbview_progressbar"));
		progressBar.setProgressDrawable(drawable);

		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient());
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moving the bar to the current scroll offset keeps it at the top of the visible area
		// instead of scrolling away with the content.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * 
	 * @Description: 显示进度
	 *
	 */
	public final class ProgressChromeClient extends WebChromeClient {
		private ProgressWebView webView;

		{
			webView = ProgressWebView.this;
		}

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				webView.progressBar.setVisibility(View.GONE);
			} else {
				if (webView.progressBar.getVisibility() == View.GONE) {
					webView.progressBar.setVisibility(View.VISIBLE);
				}
				webView.progressBar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}
		}

		@Override
		public final boolean onConsoleMessage(ConsoleMessage cm) {
			Log.d(TAG, "webview console " + cm.lineNumber() + " of "
					+ cm.sourceId() + " : " + cm.message());
			return true;
		}

		@Override
		public final boolean onJsAlert(final WebView view, final String url,
				final String message, final JsResult result) {
			// Cancelling the result and returning true means no alert dialog is shown and the
			// page's alert call returns at once.
			result.cancel();
			return true;
		}

	}

	private static final String TAG = ProgressWebView.class.getSimpleName();
}
