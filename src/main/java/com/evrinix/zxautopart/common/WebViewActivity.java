/*
 * Shows a web page with a title. init reads the "filename" extra as the title text and loads the
 * "url" extra in the WebView. JavaScript is on, and wide viewport plus overview mode lay the page
 * out to the screen width.
 */
package com.evrinix.zxautopart.common;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private WebView mWebView;
    private TextView mTextView;
    private ImageView imgBack;

    @Override
    public View getContentView() {

        return View.inflate(this, R.layout.activity_webview, null);
    }

    @Override
    public void init() {
        mTextView = (TextView) findViewById(R.id.tv_public_title);
        mWebView = (WebView) findViewById(R.id.wb_view);
        imgBack = (ImageView) findViewById(R.id.img_public_back);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        String title = getIntent().getStringExtra("filename");
        mTextView.setText(title);
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through AppLoader's finishActivity, the same call BaseActivity.onDestroy
                // makes, rather than calling finish directly.
                AppLoader.getInstance().finishActivity(WebViewActivity.this);
            }
        });
    }
}
