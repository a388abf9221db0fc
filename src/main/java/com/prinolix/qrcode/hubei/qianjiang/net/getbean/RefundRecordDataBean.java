/*
 * Reading the records takes a second JSON parse of getData(), which is null if never set.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

/**
 * data holds the refund records page (RefundRecordsListBean) as a JSON string.
 */
public class RefundRecordDataBean {
    private String data;

    public String getData() {
        return data;
    }
}
