/*
 * Holder with getters only. versionCode is an int, so it stays 0 when never set, and url is
 * returned as stored, still encoded.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

/**
 * The newest version the server offers: its version code and the (URL-encoded) download address.
 */
public class GetCheckVersioncodeBean {
    private int versionCode;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }
}
