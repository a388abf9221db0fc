/*
 * Models a response that holds a list of line entries. Each LinesBean combines a LineBean, next
 * and target station objects, one StnStateBean, a list of StnStatesBean, and int fields for state
 * and depIntervalM. The outer object adds only maxInterval beside that list. Every class is a
 * static nested holder whose setters store the given reference and whose getters return it
 * unchanged, so a caller that edits a returned list or object changes the bean. Only lines has a
 * starting value; every other reference field is null until it is set.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.ArrayList;
import java.util.List;

public class TimeBusLineBean {

    /**
     * Reads 0 when never set, and nothing here ties it to the depIntervalM values inside lines.
     */
    private int maxInterval;
    /**
     * Starts as an empty ArrayList, so getLines gives a list that can be iterated or added to
     * before setLines ever runs. Calling setLines(null) replaces it with null and removes that
     * guarantee.
     */
    private List<LinesBean> lines=new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding to the result adds to this bean.
     */
    public List<LinesBean> getLines() {
        return lines;
    }

    public int getMaxInterval() {
        return maxInterval;
    }

    /**
     * Keeps the caller's list instance, so changes the caller later makes to it show through
     * getLines.
     */
    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public void setMaxInterval(int maxInterval) {
        this.maxInterval = maxInterval;
    }

    /**
     * One line entry. stnState and stnStates both carry busId, licence, distance, state,
     * travelTime and value, but the single object uses boxed Integer fields and the list elements
     * use int. Each is filled on its own and neither is derived from the other.
     */
    public static class LinesBean {

        private int depIntervalM;
        private LineBean line;
        private NextStationBean nextStation;
        /**
         * A primitive int, so an entry built without setting it reads 0 rather than null.
         */
        private int state;
        private StnStateBean stnState;
        /**
         * Null until setStnStates runs. Unlike the outer lines list it has no empty default, so
         * code that iterates it needs a null check first.
         */
        private List<StnStatesBean> stnStates;
        private TargetStationBean targetStation;

        public int getDepIntervalM() {
            return depIntervalM;
        }

        public LineBean getLine() {
            return line;
        }

        public NextStationBean getNextStation() {
            return nextStation;
        }

        public int getState() {
            return state;
        }

        public StnStateBean getStnState() {
            return stnState;
        }

        public List<StnStatesBean> getStnStates() {
            return stnStates;
        }

        public TargetStationBean getTargetStation() {
            return targetStation;
        }

        public void setDepIntervalM(int depIntervalM) {
            this.depIntervalM = depIntervalM;
        }

        public void setLine(LineBean line) {
            this.line = line;
        }

        public void setNextStation(NextStationBean nextStation) {
            this.nextStation = nextStation;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStnState(StnStateBean stnState) {
            this.stnState = stnState;
        }

        public void setStnStates(List<StnStatesBean> stnStates) {
            this.stnStates = stnStates;
        }

        public void setTargetStation(TargetStationBean targetStation) {
            this.targetStation = targetStation;
        }

        /**
         * Has the same String fields as TimeBusSearchBean.LinesBean plus price, which is kept as a
         * String exactly as set, with no numeric parsing.
         */
        public static class LineBean {

            private String direction;
            private String endSn;
            private String lineId;
            private String lineNo;
            private String name;
            private String price;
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

            public String getPrice() {
                return price;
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

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStartSn(String startSn) {
                this.startSn = startSn;
            }
        }

        /**
         * lat and lng are int here, so they hold whole numbers only, while BusesBean in
         * TimeBusLineDetailInfo uses double for the same names. distanceToSp and order read 0 when
         * unset.
         */
        public static class NextStationBean {

            private int distanceToSp;
            private int lat;
            private int lng;
            private int order;
            private String sId;
            private String sn;

            public int getDistanceToSp() {
                return distanceToSp;
            }

            public int getLat() {
                return lat;
            }

            public int getLng() {
                return lng;
            }

            public int getOrder() {
                return order;
            }

            public String getSId() {
                return sId;
            }

            public String getSn() {
                return sn;
            }

            public void setDistanceToSp(int distanceToSp) {
                this.distanceToSp = distanceToSp;
            }

            public void setLat(int lat) {
                this.lat = lat;
            }

            public void setLng(int lng) {
                this.lng = lng;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setSId(String sId) {
                this.sId = sId;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }

        /**
         * Every numeric field is a boxed Integer and reads null when unset. Assigning getState()
         * or getDistance() to an int while it is null throws NullPointerException on unboxing.
         */
        public static class StnStateBean {

            private String busId;

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            /**
             * Declared after its accessors, which Java allows. Its position has no effect on its
             * null default.
             */
            private Integer state;
            private Integer distance;
            private String licence;
            private Integer travelTime;
            private Integer value;

            public String getBusId() {
                return busId;
            }

            public Integer getDistance() {
                return distance;
            }

            public String getLicence() {
                return licence;
            }

            public Integer getTravelTime() {
                return travelTime;
            }

            public Integer getValue() {
                return value;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public void setDistance(Integer distance) {
                this.distance = distance;
            }

            public void setLicence(String licence) {
                this.licence = licence;
            }

            public void setTravelTime(Integer travelTime) {
                this.travelTime = travelTime;
            }

            public void setValue(Integer value) {
                this.value = value;
            }
        }

        /**
         * Has the same six fields as StnStateBean but uses int, so an unset number reads 0 and
         * cannot be told apart from a real 0.
         */
        public static class StnStatesBean {

            private String busId;
            private int distance;
            private String licence;
            private int state;
            private int travelTime;
            private int value;

            public String getBusId() {
                return busId;
            }

            public int getDistance() {
                return distance;
            }

            public String getLicence() {
                return licence;
            }

            public int getState() {
                return state;
            }

            public int getTravelTime() {
                return travelTime;
            }

            public int getValue() {
                return value;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public void setLicence(String licence) {
                this.licence = licence;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTravelTime(int travelTime) {
                this.travelTime = travelTime;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Has exactly the fields of NextStationBean but is a separate type, so neither can be
         * assigned to the other. Moving data between them means copying field by field.
         */
        public static class TargetStationBean {

            private int distanceToSp;
            private int lat;
            private int lng;
            private int order;
            private String sId;
            private String sn;

            public int getDistanceToSp() {
                return distanceToSp;
            }

            public int getLat() {
                return lat;
            }

            public int getLng() {
                return lng;
            }

            public int getOrder() {
                return order;
            }

            public String getSId() {
                return sId;
            }

            public String getSn() {
                return sn;
            }

            public void setDistanceToSp(int distanceToSp) {
                this.distanceToSp = distanceToSp;
            }

            public void setLat(int lat) {
                this.lat = lat;
            }

            public void setLng(int lng) {
                this.lng = lng;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setSId(String sId) {
                this.sId = sId;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }
    }
}
