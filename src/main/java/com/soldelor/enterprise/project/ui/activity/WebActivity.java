/*
 * Shows the page given in the "url" extra in an in-app WebView, puts the page's own title in the
 * title bar, and steps back through the WebView's history before closing.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;

/**
 * 网页（隐私政策、用户协议、合同预览），extra "url"
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private TextView title;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        title = findViewById(R.id.title);
        View back = findViewById(R.id.basics_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        webView = findViewById(R.id.web_view);
        // Scripts and DOM storage are turned on for pages that need them to render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        // The title bar follows the title of each loaded page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank, but the screen still opens.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // The on-screen back arrow takes the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
