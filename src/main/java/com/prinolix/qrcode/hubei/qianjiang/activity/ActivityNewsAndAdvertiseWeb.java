package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.text.TextUtils;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.NewsContentQuery;
import com.prinolix.qrcode.hubei.qianjiang.view.ProgressWebView;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;

/**
 * Home news item or top card: loads the content of extra "contentid" and shows its HTML under the
 * title in extra "title".
 */
public class ActivityNewsAndAdvertiseWeb extends NormalTitleActivity implements NewsContentQuery.NewsContentCallback {
    private ProgressWebView wv;
    private String contentId;
    private String title;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        contentId = getIntent().getStringExtra("contentid");
        title = getIntent().getStringExtra("title");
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
        wv.setWebViewClient(new AdvertiseWebClient(this));
        new NewsContentQuery(this, this).queryNewsContent(contentId);
    }

    @Override
    public void onNewsContentLoaded(QueryNewsContentAckBody body) {
        if (!TextUtils.isEmpty(body.getContent())) {
            wv.loadDataWithBaseURL(null, body.getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onNewsContentError(String msg) {
        ToastUtils.showToast(this, "获取页面信息失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv.removeAllViews();
        wv.destroy();
    }
}
