/*
 * Reuses the ActivityNewsWeb layout, WebView and teardown but replaces the URL load with a content
 * query: load installs AdvertiseWebClient and asks NewsContentQuery for the item, and the HTML in
 * the reply is rendered in place.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.text.TextUtils;

import com.prinolix.qrcode.hubei.qianjiang.qrparam.NewsContentQuery;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;

/**
 * Home news item or top card: loads the content of extra "contentid" and shows its HTML under the
 * title in extra "title".
 */
public class ActivityNewsAndAdvertiseWeb extends ActivityNewsWeb implements NewsContentQuery.NewsContentCallback {

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Overrides the webtitle value the parent read in super.beforeLayout with the title extra.
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void load() {
        wv.setWebViewClient(new AdvertiseWebClient(this));
        new NewsContentQuery(this, this).queryNewsContent(getIntent().getStringExtra("contentid"));
    }

    @Override
    public void onNewsContentLoaded(QueryNewsContentAckBody body) {
        if (!TextUtils.isEmpty(body.getContent())) {
            // Rendered with a null base URL; a reply with empty content leaves the page blank.
            wv.loadDataWithBaseURL(null, body.getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onNewsContentError(String msg) {
    }
}
