/*
 * WebView client for the news screen whose only behavior is cancelling any load that reports an
 * SSL error, leaving that page unloaded.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebClient extends WebViewClient {
    ActivityNewsWeb activity;
    NewsWebClient(ActivityNewsWeb activity) {
        this.activity = activity;
    }
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
