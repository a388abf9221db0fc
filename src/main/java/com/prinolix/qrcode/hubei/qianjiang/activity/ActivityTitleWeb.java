/*
 * Shows a titled web page whose HTML body comes from a news-content query. beforeLayout reads the
 * "weburl" and "webtitle" extras. The literal "REQUEST_HELP" starts a help-page list request, and
 * onNewsList then queries the content of the first returned item. Any other value is used directly
 * as the content id by onCreateInitView. onNewsContentLoaded renders the returned HTML into the
 * web view bound in onCreatebindView.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.text.TextUtils;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.NewsContentQuery;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.NewsListRequester;
import com.prinolix.qrcode.hubei.qianjiang.view.ProgressWebView;

import java.util.ArrayList;

public class ActivityTitleWeb extends NormalTitleActivity implements NewsListRequester.NewsListCallback, NewsContentQuery.NewsContentCallback {

    /**
     * Static, so the value outlives the instance and is shared with later ones. It holds either
     * the id passed in or the first help item's content id.
     */
    private static String url;
    private static String title;

    private ProgressWebView wv;
    /**
     * Turned off by the help-page flow so onCreateInitView doesn't query content with the literal
     * "REQUEST_HELP" as an id.
     */
    private boolean autoLoad = true;

    private void loadNewsContent(String id) {

        NewsContentQuery ncQy = new NewsContentQuery(this, this);
        ncQy.queryNewsContent(id);

    }

    @Override
    public void onNewsList(QueryNewsListAckBody body) {

        ArrayList<QueryNewsListItem> items = body.getContentList();

        // A missing or empty list shows a failure toast and loads nothing, leaving the page blank.
        if (items == null || items.size() == 0) {
            ToastUtils.showToast(this, "获取页面信息失败");
            return;
        }

        QueryNewsListItem item = items.get(0);
        url = item.getContentId();
        loadNewsContent(url);
    }

    @Override
    public void onNewsError(String msg) {

    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();

        // With no extras, getExtras() is null and the exception is caught. Because the fields are
        // static, url and title then keep whatever an earlier instance stored.
        try {
            url = getIntent().getExtras().getString("weburl");
            title = getIntent().getExtras().getString("webtitle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(url) && url.equals("REQUEST_HELP")) {

            autoLoad = false;
            NewsListRequester nl = new NewsListRequester(this, this);
            // The phone number is sent only when logged in; otherwise an empty string is passed.
            String phone = (sharePreferenceLogin.getLoginStatus()) ? sharePreferenceLogin.getLoginPhone() : "";
            nl.requestNewsList("helpPage", phone, "4");
        }
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();

        setTitle(title);

        // Skipped in the help-page case, where loading starts later from onNewsList once the list
        // reply arrives.
        if (autoLoad) {
            loadNewsContent(url);
        }
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        wv = findViewById(R.id.wv);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv.removeAllViews();
        wv.destroy();

    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();

        setContentView(R.layout.activity_titleweb);

    }

    @Override
    public void onNewsContentLoaded(QueryNewsContentAckBody body) {
        // Empty content leaves the view unchanged. Otherwise the HTML string is rendered as UTF-8
        // text/html with no base URL.
        if (!TextUtils.isEmpty(body.getContent())) {
            wv.loadDataWithBaseURL(null, body.getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onNewsContentError(String msg) {

    }

}
