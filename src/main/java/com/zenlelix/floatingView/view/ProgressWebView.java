/*
 * A WebView that shows a thin horizontal progress bar over its top edge while pages load. The
 * constructor adds the bar as a child view and installs an inner WebChromeClient that feeds
 * page-load progress into it. onScrollChanged moves the bar to the current scroll offset so it
 * stays at the visible top of the view. The same client also sends JavaScript console messages to
 * the log and answers alert() calls without showing a dialog.
 */
package com.zenlelix.floatingView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.zenlelix.util.ResourceUtil;

public class ProgressWebView extends WebView
{
    private static final String TAG = ProgressWebView.class.getSimpleName();
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The horizontal style makes setProgress draw a filling bar rather than a spinner.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 20 pixels high, placed at x=0, y=0. AbsoluteLayout params are used because
        // the bar's position is set through their x and y fields.
        this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 20, 0, 0));
        this.progressBar.setProgressDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "xd_wevbview_progressbar")));
        addView(this.progressBar);
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Child positions are in content coordinates, so copying the scroll offset into x and y
        // pins the bar to the viewport. After scrolling down to t=300, the bar is placed at y=300,
        // the top of what is visible.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams)this.progressBar.getLayoutParams();
        params.x = l;
        params.y = t;
        this.progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public final class ProgressChromeClient extends WebChromeClient {

        private ProgressWebView webView;

        public ProgressChromeClient() {
            this.webView = ProgressWebView.this;
        }
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if a previous load hid it,
            // then updates the fill. The super call runs only in that lower branch.
            if (newProgress == 100) {
                this.webView.progressBar.setVisibility(View.GONE);
            } else {
                if (this.webView.progressBar.getVisibility() == View.GONE) {
                    this.webView.progressBar.setVisibility(View.VISIBLE);
                }
                this.webView.progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(ProgressWebView.TAG, "webview console " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId() + " : " + consoleMessage.message());
            // Returning true marks the message as handled after it is logged with its source file
            // and line.
            return true;
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling the result resolves the alert as if dismissed. Returning true tells the
            // WebView the client handled it, so no alert dialog appears.
            result.cancel();
            return true;
        }
    }
}
