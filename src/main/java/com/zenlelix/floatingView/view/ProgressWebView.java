package com.zenlelix.floatingView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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

    public ProgressWebView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.progressBar = new ProgressBar(paramContext, null, 16842872);
        this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, 20, 0, 0));
        this.progressBar.setProgressDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(paramContext, "xd_wevbview_progressbar")));
        addView(this.progressBar);
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        AbsoluteLayout.LayoutParams localLayoutParams = (AbsoluteLayout.LayoutParams)this.progressBar.getLayoutParams();
        localLayoutParams.x = paramInt1;
        localLayoutParams.y = paramInt2;
        this.progressBar.setLayoutParams(localLayoutParams);
        super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    }

    public final class ProgressChromeClient extends WebChromeClient {

        private ProgressWebView webView;

        public ProgressChromeClient() {
            this.webView = ProgressWebView.this;
        }
        @Override
        public final void onProgressChanged(WebView paramWebView, int paramInt) {
            if (paramInt == 100) {
                this.webView.progressBar.setVisibility(8);
            } else {
                if (this.webView.progressBar.getVisibility() == 8) {
                    this.webView.progressBar.setVisibility(0);
                }
                this.webView.progressBar.setProgress(paramInt);
                super.onProgressChanged(paramWebView, paramInt);
            }
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage paramConsoleMessage) {
            String str1 = ProgressWebView.TAG;
            StringBuilder localStringBuilder = new StringBuilder().append("webview console ").append(paramConsoleMessage.lineNumber()).append(" of ");
            String str2 = paramConsoleMessage.sourceId();
            String str3 = localStringBuilder.append(str2).append(" : ").append(paramConsoleMessage.message()).toString();
            Log.d(str1, str3);
            return true;
        }

        @Override
        public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
            paramJsResult.cancel();
            return true;
        }
    }
}
