package com.zenlelix.pay;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 类介绍：支付页；支付页跳转到带 pay_result 的地址时结束：1 已支付，否则关闭
 */
public class PayWindow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        setRequestedOrientation("portrait".equals(extras.getString("orientation"))
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String result = Uri.parse(url).getQueryParameter("pay_result");
                if (result == null) {
                    return false;
                }
                close("1".equals(result) ? 1 : 2);
                return true;
            }
        });
        setContentView(web);
        web.loadUrl(extras.getString("url"));
    }

    @Override
    public void onBackPressed() {
        close(2);
    }

    private void close(int result) {
        setResult(result);
        finish();
    }
}
