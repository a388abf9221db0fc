/*
 * Write-only request body: position and coordinate type travel as text and the radius as an int,
 * and nothing here reads the values back.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.postbean;

/**
 * Nearby stations request: position (text) and search radius in metres.
 */
public class NearbyStationReqBody {
    private String cityId;
    private String gpstype;
    private String lat;
    private String lng;
    /**
     * Primitive int, so a radius that is never set goes out as 0 rather than being absent.
     */
    private int maxDistance;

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

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }
}
