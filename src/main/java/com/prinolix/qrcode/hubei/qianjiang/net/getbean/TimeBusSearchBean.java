/*
 * Models search results split into three lists, lines, pois and stations, each with its own int
 * count, plus a String ordertype. The nested classes are plain holders whose setters and getters
 * pass references through unchanged, and every list is null until its setter runs.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

public class TimeBusSearchBean {

    /**
     * The three counts are set on their own and nothing here keeps them equal to the sizes of the
     * matching lists. For example, lineCount can read 3 while lines holds 2 entries or is null, so
     * loops should go by the list itself.
     */
    private int lineCount;
    private String ordertype;
    private int poiCount;
    private int stationCount;
    private List<LinesBean> lines;
    private List<PoisBean> pois;
    private List<StationsBean> stations;

    public int getLineCount() {
        return lineCount;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public List<PoisBean> getPois() {
        return pois;
    }

    public int getStationCount() {
        return stationCount;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setPoiCount(int poiCount) {
        this.poiCount = poiCount;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public void setStations(List<StationsBean> stations) {
        this.stations = stations;
    }

    /**
     * lat and lng are double here, unlike the String coordinates in
     * TimeBusLineDetailInfo.StationsBean. Unset values read 0.0.
     */
    public static class PoisBean {

        private String address;
        private double lat;
        private double lng;
        private String sn;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getSn() {
            return sn;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    /**
     * Has the same six String fields as the first six of StationSearchBean, which adds sn, sId and
     * type. The two are unrelated types, so moving data between them means copying field by field,
     * with type staying 0 unless it is set.
     */
    public static class LinesBean {

        private String direction;
        private String endSn;
        private String lineId;
        private String lineNo;
        private String name;
        private String startSn;

        public String getDirection() {
            return direction;
        }

        public String getEndSn() {
            return endSn;
        }

        public String getLineId() {
            return lineId;
        }

        public String getLineNo() {
            return lineNo;
        }

        public String getName() {
            return name;
        }

        public String getStartSn() {
            return startSn;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setEndSn(String endSn) {
            this.endSn = endSn;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setLineNo(String lineNo) {
            this.lineNo = lineNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartSn(String startSn) {
            this.startSn = startSn;
        }
    }

    /**
     * Holds only sId and sn. It shares its simple name with TimeBusLineDetailInfo.StationsBean,
     * which also has lat, lng and order.
     */
    public static class StationsBean {

        private String sId;
        private String sn;

        public String getSId() {
            return sId;
        }

        public String getSn() {
            return sn;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
