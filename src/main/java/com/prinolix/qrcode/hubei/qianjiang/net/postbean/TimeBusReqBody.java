/*
 * Write-only request body for one line's live data: the caller's position and coordinate type, the
 * line and direction, the station and the next one, plus phone and user id. All fields except
 * targetOrder are text. Nothing here reads them back, and each stays null until it is set.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.postbean;

/**
 * Real-time data request of one line; targetOrder stays null (not sent) unless set.
 */
public class TimeBusReqBody {
    private String cityId;
    private String gpstype;
    private String lat;
    private String lng;
    private String lineId;
    private String direction;
    private String stationName;
    private String nextStationName;
    /**
     * A boxed Integer rather than an int, which is what lets it stay null instead of defaulting to
     * 0.
     */
    private Integer targetOrder;
    private String phone;
    private String userId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setGpstype(String gpstype) {
        this.gpstype = gpstype;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public void setTargetOrder(Integer targetOrder) {
        this.targetOrder = targetOrder;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
