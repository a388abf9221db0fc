/*
 * Payment web screen with the ActivityNewsWeb layout and teardown, a fixed title from resources,
 * and PayWebClient for the load.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import com.prinolix.qrcode.hubei.qianjiang.R;

/**
 * Shows a payment page, the URL in extra "weburl".
 */
public class ActivityPayWeb extends ActivityNewsWeb {

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        title = getString(R.string.payhtml_title);
    }

    @Override
    protected void load() {
        wv.setWebViewClient(new PayWebClient(this));
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
    }
}
