/*
 * A single static helper that reads the property on every call, so a change applies to the next
 * URL built.
 */
package com.prinolix.qrcode.hubei.qianjiang.util;

/**
 * The server origin setting: the JVM system property qianjiang.server (e.g. "http://127.0.0.1:8090") replaces the
 * scheme, host and port of every base URL the code names; the path is kept. Unset, URLs stay as they are.
 */
public class ServerSetting {
    public static final String PROPERTY = "qianjiang.server";

    public static String apply(String baseUrl) {
        String origin = System.getProperty(PROPERTY);
        if (origin == null) {
            return baseUrl;
        }
        // The '/' search starts after "://", so a base URL whose path is /BusService/ becomes the
        // origin followed by /BusService/. The origin therefore needs no trailing slash.
        return origin + baseUrl.substring(baseUrl.indexOf('/', baseUrl.indexOf("://") + 3));
    }
}
