/*
 * WebView client for the advertise web screen that cancels any load reporting an SSL error, so
 * such a page does not load. It keeps a reference to the owning screen.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertiseWebClient extends WebViewClient {
    ActivityNewsAndAdvertiseWeb activity;
    AdvertiseWebClient(ActivityNewsAndAdvertiseWeb activity) {
        this.activity = activity;
    }
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
