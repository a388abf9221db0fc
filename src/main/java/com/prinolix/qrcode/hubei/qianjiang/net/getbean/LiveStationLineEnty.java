/*
 * Models the lines that pass one station. Each entry pairs the line's fixed data with the station
 * it refers to, a state string and the nearest bus coming in StnStateBean. The types expose only
 * getters, so callers read the nested objects and must allow for any reference field being null
 * when never set.
 */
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

    public static class LinesBean {
        /**
         * The line's fixed data: its id, name, direction, ends and price.
         */
        private LineBean line;
        private TargetStationBean targetStation;
        /**
         * This state is kept as text, while the bus state inside stnState is an Integer.
         */
        private String state;
        private StnStateBean stnState;

        public LineBean getLine() {
            return line;
        }

        public TargetStationBean getTargetStation() {
            return targetStation;
        }

        public String getState() {
            return state;
        }

        public StnStateBean getStnState() {
            return stnState;
        }

        /**
         * Shares field names with LiveKeySearchInfo.LinesBean but adds price and has no setter.
         */
        public static class LineBean {
            private String lineId;
            private String name;
            private String direction;
            private String startSn;
            private String endSn;
            /**
             * The price is also text, so it needs parsing before any arithmetic.
             */
            private String price;

            public String getLineId() {
                return lineId;
            }

            public String getName() {
                return name;
            }

            public String getDirection() {
                return direction;
            }

            public String getStartSn() {
                return startSn;
            }

            public String getEndSn() {
                return endSn;
            }

            public String getPrice() {
                return price;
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

            public String getSId() {
                return sId;
            }

            public String getSn() {
                return sn;
            }
        }

        /**
         * The nearest bus coming to the station: state, stops away (value), metres and seconds away.
         */
        public static class StnStateBean {
            /**
             * All four numbers are boxed Integers, so an unset one is null, and unboxing it into
             * an int throws NullPointerException.
             */
            private Integer state;
            private Integer value;
            private Integer distance;
            private Integer travelTime;
            private String busId;
            private String licence;

            public Integer getState() {
                return state;
            }

            public Integer getValue() {
                return value;
            }

            public Integer getDistance() {
                return distance;
            }

            public Integer getTravelTime() {
                return travelTime;
            }

            public String getBusId() {
                return busId;
            }

            public String getLicence() {
                return licence;
            }
        }
    }
}
