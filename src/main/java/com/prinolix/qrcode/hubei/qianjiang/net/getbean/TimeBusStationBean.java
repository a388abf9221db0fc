/*
 * Models a list of nearby stations. Each NearLinesBean gives a distance, sId and sn along with its
 * own list of LinesBean. Each of those nests a LineBean, next and target station objects, an int
 * state and a list of StnStatesBean, the same layout as TimeBusLineBean.LinesBean with fewer
 * fields. All nested types are static holders with plain accessors, and getters hand back the
 * stored references, so edits made through them reach the bean. Every list and nested object is
 * null until its setter runs.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

public class TimeBusStationBean {

    /**
     * Null until setNearLines runs, since there is no empty default here.
     */
    private List<NearLinesBean> nearLines;

    public List<NearLinesBean> getNearLines() {
        return nearLines;
    }

    public void setNearLines(List<NearLinesBean> nearLines) {
        this.nearLines = nearLines;
    }

    public static class NearLinesBean {

        /**
         * An int that holds whole numbers only and reads 0 for an entry built without it.
         */
        private int distance;
        private String sId;
        private String sn;
        /**
         * Each NearLinesBean keeps its own list, which is null until set. A setter that is handed
         * the same list for two entries would make them share it.
         */
        private List<LinesBean> lines;

        public int getDistance() {
            return distance;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public String getSId() {
            return sId;
        }

        public String getSn() {
            return sn;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Lacks the depIntervalM field and the single stnState object that
         * TimeBusLineBean.LinesBean has, so the stnStates list is the only bus-related data here.
         */
        public static class LinesBean {

            private LineBean line;
            private NextStationBean nextStation;
            /**
             * Reads 0 when unset because it is a primitive int.
             */
            private int state;
            private List<StnStatesBean> stnStates;
            private TargetStationBean targetStation;

            public LineBean getLine() {
                return line;
            }

            public NextStationBean getNextStation() {
                return nextStation;
            }

            public int getState() {
                return state;
            }

            public List<StnStatesBean> getStnStates() {
                return stnStates;
            }

            public TargetStationBean getTargetStation() {
                return targetStation;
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

            public void setStnStates(List<StnStatesBean> stnStates) {
                this.stnStates = stnStates;
            }

            public void setTargetStation(TargetStationBean targetStation) {
                this.targetStation = targetStation;
            }

            /**
             * Six String fields with no price, unlike the LineBean in TimeBusLineBean.
             */
            public static class LineBean {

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
             * Compared with TimeBusLineBean's version it drops lat and lng. distanceToSp and order
             * are ints that read 0 when unset.
             */
            public static class NextStationBean {

                private int distanceToSp;
                private int order;
                private String sId;
                private String sn;

                public int getDistanceToSp() {
                    return distanceToSp;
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
             * Carries busId, licence, travelTime and value but no distance or state, unlike
             * TimeBusLineBean's StnStatesBean. travelTime and value are ints and read 0 when they
             * were never set.
             */
            public static class StnStatesBean {

                private String busId;
                private String licence;
                private int travelTime;
                private int value;

                public String getBusId() {
                    return busId;
                }

                public String getLicence() {
                    return licence;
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

                public void setLicence(String licence) {
                    this.licence = licence;
                }

                public void setTravelTime(int travelTime) {
                    this.travelTime = travelTime;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }

            /**
             * Has exactly the fields of NextStationBean in this class but is a separate type.
             * Copying between the two goes field by field, and it cannot be assigned to the
             * TimeBusLineBean type of the same name.
             */
            public static class TargetStationBean {

                private int distanceToSp;
                private int order;
                private String sId;
                private String sn;

                public int getDistanceToSp() {
                    return distanceToSp;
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
}
