package com.prinolix.qrcode.hubei.qianjiang.activity;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.view.ProgressWebView;

/**
 * Shows a payment page, the URL in extra "weburl".
 */
public class ActivityPayWeb extends NormalTitleActivity {
    private ProgressWebView wv;
    private String url;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        url = getIntent().getStringExtra("weburl");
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
        setTitle(getString(R.string.payhtml_title));
        wv.setWebViewClient(new PayWebClient(this));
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
