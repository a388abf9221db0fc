/*
 * Write-only request body of four text fields: callers fill them through setters, nothing here
 * reads them back, and a field never set stays null.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.postbean;

/**
 * Keyword search request of the real-time bus API.
 */
public class LiveKeySearchReqBody {
    private String cityId;
    private String key;
    private String phone;
    private String userId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
