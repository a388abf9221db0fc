/*
 * Titled WebView screen: beforeLayout reads the URL and title extras, onCreateInitView sets the
 * title and calls load, and onDestroy tears the WebView down. Subclasses replace title in
 * beforeLayout after calling super, and override load to change the client or how content is
 * fetched.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.view.ProgressWebView;

/**
 * Shows the page at extra "weburl" under the title in extra "webtitle" (e.g. the privacy statement).
 * ActivityPayWeb and ActivityNewsAndAdvertiseWeb are this page with their own title, client and load.
 */
public class ActivityNewsWeb extends NormalTitleActivity {
    protected ProgressWebView wv;
    protected String url;
    protected String title;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        url = getIntent().getStringExtra("weburl");
        title = getIntent().getStringExtra("webtitle");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_titleweb);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        wv = findViewById(R.id.wv);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(title);
        load();
    }

    /**
     * The client and JavaScript are set before loadUrl so the first page already runs with both.
     */
    protected void load() {
        wv.setWebViewClient(new NewsWebClient(this));
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy releases the WebView.
        wv.removeAllViews();
        wv.destroy();
    }
}
