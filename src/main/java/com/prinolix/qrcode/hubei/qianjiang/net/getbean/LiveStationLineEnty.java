package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

/**
 * The lines passing one station, each with its state at that station.
 */
public class LiveStationLineEnty {
    private List<LinesBean> lines;

    public List<LinesBean> getLines() {
        return lines;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public static class LinesBean {
        private LineBean line;
        private TargetStationBean targetStation;
        private String state;
        private StnStateBean stnState;

        public LineBean getLine() {
            return line;
        }

        public void setLine(LineBean line) {
            this.line = line;
        }

        public TargetStationBean getTargetStation() {
            return targetStation;
        }

        public void setTargetStation(TargetStationBean targetStation) {
            this.targetStation = targetStation;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public StnStateBean getStnState() {
            return stnState;
        }

        public void setStnState(StnStateBean stnState) {
            this.stnState = stnState;
        }

        public static class LineBean {
            private String lineId;
            private String name;
            private String direction;
            private String startSn;
            private String endSn;
            private String price;

            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getStartSn() {
                return startSn;
            }

            public void setStartSn(String startSn) {
                this.startSn = startSn;
            }

            public String getEndSn() {
                return endSn;
            }

            public void setEndSn(String endSn) {
                this.endSn = endSn;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * The station the state refers to; order is its position on the line, as text.
         */
        public static class TargetStationBean {
            private String order;
            private String sId;
            private String sn;

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getSId() {
                return sId;
            }

            public void setSId(String sId) {
                this.sId = sId;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }

        /**
         * The nearest bus coming to the station: state, stops away (value), metres and seconds away.
         */
        public static class StnStateBean {
            private Integer state;
            private Integer value;
            private Integer distance;
            private Integer travelTime;
            private String busId;
            private String licence;

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public Integer getValue() {
                return value;
            }

            public void setValue(Integer value) {
                this.value = value;
            }

            public Integer getDistance() {
                return distance;
            }

            public void setDistance(Integer distance) {
                this.distance = distance;
            }

            public Integer getTravelTime() {
                return travelTime;
            }

            public void setTravelTime(Integer travelTime) {
                this.travelTime = travelTime;
            }

            public String getBusId() {
                return busId;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public String getLicence() {
                return licence;
            }

            public void setLicence(String licence) {
                this.licence = licence;
            }
        }
    }
}
