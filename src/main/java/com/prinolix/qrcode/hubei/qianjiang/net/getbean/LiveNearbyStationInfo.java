/*
 * Holds a list of nearby-station entries, each storing distance, sn, lng, lat and sId as strings,
 * with no numeric parsing here. Each entry also inherits the ableType and opened integers from
 * TypeAbleEnty, both starting at 1.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

public class LiveNearbyStationInfo {

    /**
     * Stays null until setNearStations is called; the getter returns this same list object, so
     * changes made through it change the held data.
     */
    private List<NearStationsBean> nearStations;

    public List<NearStationsBean> getNearStations() {
        return nearStations;
    }

    public void setNearStations(List<NearStationsBean> nearStations) {
        this.nearStations = nearStations;
    }

    /**
     * Static nested, so entries can be created without an enclosing LiveNearbyStationInfo
     * instance.
     */
    public static class NearStationsBean extends TypeAbleEnty{

        private String distance;
        private String sn;
        private String lng;
        private String lat;
        private String sId;

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getSId() {
            return sId;
        }

        public String getSn() {
            return sn;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Prints only the five fields declared here; the inherited ableType and opened values are
         * not included.
         */
        @Override
        public String toString() {
            return "NearStationsBean{" +
                    "distance='" + distance + '\'' +
                    ", sn='" + sn + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", sId='" + sId + '\'' +
                    '}';
        }
    }
}
