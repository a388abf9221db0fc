/*
 * Untitled web screen on SpecialActivity: it reads weburl, binds the same activity_titleweb
 * layout, and loads the page with JavaScript enabled through a NewsNoTitleWebClient given this
 * activity; onDestroy clears and destroys the WebView.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.parent.SpecialActivity;
import com.prinolix.qrcode.hubei.qianjiang.view.ProgressWebView;

/**
 * Full-screen page at extra "weburl", without a title bar; NewsNoTitleWebClient loads follow-up
 * links through the public webView.
 */
public class ActivityNewsWebNotitle extends SpecialActivity {
    public ProgressWebView webView;
    private String url;

    @Override
    protected void beforeLayout() {
        url = getIntent().getStringExtra("weburl");
    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_titleweb);
    }

    @Override
    protected void onCreatebindView() {
        webView = findViewById(R.id.wv);
    }

    @Override
    protected void onCreateInitView() {
        webView.setWebViewClient(new NewsNoTitleWebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared and destroyed after super.onDestroy, in the same order as ActivityNewsWeb.
        webView.removeAllViews();
        webView.destroy();
    }
}
