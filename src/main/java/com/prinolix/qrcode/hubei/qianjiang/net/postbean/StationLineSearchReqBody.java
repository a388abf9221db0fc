/*
 * Write-only request body naming one station by sid, plus the city and the user's phone and id.
 * Every field is text and stays null until its setter runs.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.postbean;

/**
 * Request for the lines of one station (sid).
 */
public class StationLineSearchReqBody {
    private String cityId;
    private String phone;
    private String sid;
    private String userId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
