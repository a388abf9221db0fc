/*
 * Empty holder: DataBean has no fields, so an instance carries nothing but its type.
 */
package com.prinolix.qrcode.hubei.qianjiang.retrofit;

/**
 * A route search result as BusLineRequest.BusLineCallback hands it on.
 */
public class TimeBusSearchBean {

    public static class DataBean {
    }
}
