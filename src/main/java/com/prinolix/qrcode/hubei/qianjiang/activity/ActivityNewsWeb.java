package com.prinolix.qrcode.hubei.qianjiang.activity;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.view.ProgressWebView;

/**
 * Shows the page at extra "weburl" under the title in extra "webtitle" (e.g. the privacy statement).
 */
public class ActivityNewsWeb extends NormalTitleActivity {
    private ProgressWebView wv;
    private String url;
    private String title;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        url = getIntent().getStringExtra("weburl");
        title = getIntent().getStringExtra("webtitle");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_news_web);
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
        wv.setWebViewClient(new NewsWebClient(this));
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv.removeAllViews();
        wv.destroy();
    }
}
