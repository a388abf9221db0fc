/*
 * Serializable data holder for one line's detail: a top-level state and targetOrder, the line's
 * own description, and lists of buses, stations, other lines and roads, each typed by a nested
 * bean. Apart from two toString methods, every class here only stores what its setters receive and
 * hands it back from its getters, with no validation, copying or cross-checking between fields.
 * Nesting goes two levels deep, since each BusesBean carries its own list of TravelsBean entries.
 * Because the outer class and all nested classes implement Serializable, a whole instance with its
 * lists can go through Java serialization, provided the metros elements are serializable too.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared in any class here, so the JVM derives one from each class's
 * structure; adding, removing or retyping a field changes it, and copies serialized before the
 * change can no longer be read back.
 */
public class TimeBusLineDetailBean implements Serializable{

    /**
     * Primitive, so an unset value reads as 0 rather than null; the same holds for targetOrder
     * below.
     */
    private int state;
    private int targetOrder;
    /**
     * The object and list fields stay null until set; the lists are typed as ArrayList rather than
     * List, so setters accept only ArrayList instances, and each setter keeps the caller's list
     * itself, so later changes by the caller show through the getters.
     */
    private LineBean line;
    private ArrayList<BusesBean> buses;
    private ArrayList<StationsBean> stations;
    private ArrayList<OtherlinesBean> otherlines;
    private ArrayList<RoadsBean> roads;

    public ArrayList<BusesBean> getBuses() {
        return buses;
    }

    public LineBean getLine() {
        return line;
    }

    public ArrayList<OtherlinesBean> getOtherlines() {
        return otherlines;
    }

    public ArrayList<RoadsBean> getRoads() {
        return roads;
    }

    public int getState() {
        return state;
    }

    public ArrayList<StationsBean> getStations() {
        return stations;
    }

    public int getTargetOrder() {
        return targetOrder;
    }

    public void setBuses(ArrayList<BusesBean> buses) {
        this.buses = buses;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    public void setOtherlines(ArrayList<OtherlinesBean> otherlines) {
        this.otherlines = otherlines;
    }

    public void setRoads(ArrayList<RoadsBean> roads) {
        this.roads = roads;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStations(ArrayList<StationsBean> stations) {
        this.stations = stations;
    }

    public void setTargetOrder(int targetOrder) {
        this.targetOrder = targetOrder;
    }

    /**
     * Describes the line itself; times, price, direction and version are kept as raw strings,
     * while type, state and stationsNum are ints defaulting to 0.
     */
    public static class LineBean implements Serializable {

        private String lineId;
        private String name;
        private String shortDesc;
        private String sortPolicy;
        private String price;
        private String assistDesc;
        private String direction;
        private String lineNo;
        private int type;
        private int state;
        private String version;
        private String priceExpansion;
        private String startSn;
        private String endSn;
        /**
         * A separate count; nothing in this class ties it to the size of the outer stations list,
         * so the two can disagree.
         */
        private int stationsNum;
        private String firstTime;
        private String lastTime;

        public String getAssistDesc() {
            return assistDesc;
        }

        public String getDirection() {
            return direction;
        }

        public String getEndSn() {
            return endSn;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getLastTime() {
            return lastTime;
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

        public String getPriceExpansion() {
            return priceExpansion;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getSortPolicy() {
            return sortPolicy;
        }

        public String getStartSn() {
            return startSn;
        }

        public int getState() {
            return state;
        }

        public int getStationsNum() {
            return stationsNum;
        }

        public int getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public void setAssistDesc(String assistDesc) {
            this.assistDesc = assistDesc;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setEndSn(String endSn) {
            this.endSn = endSn;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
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

        public void setPriceExpansion(String priceExpansion) {
            this.priceExpansion = priceExpansion;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public void setSortPolicy(String sortPolicy) {
            this.sortPolicy = sortPolicy;
        }

        public void setStartSn(String startSn) {
            this.startSn = startSn;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStationsNum(int stationsNum) {
            this.stationsNum = stationsNum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * One stop on the line; distanceToSp and order are ints while the coordinates stay strings,
     * unlike the string distance kept in BusesBean.
     */
    public static class StationsBean implements Serializable {

        private int distanceToSp;
        private String sn;
        private String lng;
        private String lat;
        private String sId;
        private int order;
        /**
         * Wildcard element type, so callers can read elements only as Object and cannot add
         * anything but null; for the outer object to serialize, whatever elements this list holds
         * must themselves be serializable.
         */
        private ArrayList<?> metros;

        public int getDistanceToSp() {
            return distanceToSp;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public ArrayList<?> getMetros() {
            return metros;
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

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setMetros(ArrayList<?> metros) {
            this.metros = metros;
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
     * Summary of another line with only id, times, price and endpoints, a subset of the fields
     * LineBean keeps, all as strings.
     */
    public static class OtherlinesBean implements Serializable {

        private String lineId;
        private String firstTime;
        private String lastTime;
        private String price;
        private String startSn;
        private String endSn;

        public String getEndSn() {
            return endSn;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getLineId() {
            return lineId;
        }

        public String getPrice() {
            return price;
        }

        public String getStartSn() {
            return startSn;
        }

        public void setEndSn(String endSn) {
            this.endSn = endSn;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStartSn(String startSn) {
            this.startSn = startSn;
        }
    }

    /**
     * Holds two int values, TPC and TVL, both 0 by default; because the names start with two
     * capitals, JavaBeans introspection reports the properties as TPC and TVL unchanged.
     */
    public static class RoadsBean implements Serializable {

        private int TPC;
        private int TVL;

        public int getTPC() {
            return TPC;
        }

        public int getTVL() {
            return TVL;
        }

        public void setTPC(int TPC) {
            this.TPC = TPC;
        }

        public void setTVL(int TVL) {
            this.TVL = TVL;
        }
    }
    /**
     * One vehicle on the line: order is an int, state and distanceToSc are strings, travelTime is
     * a long, and travels holds a nested list of TravelsBean.
     */
    public static class BusesBean implements Serializable {

        private String busId;
        private int order;
        private String state;
        private String distanceToSc;
        /**
         * A long here, while each TravelsBean keeps its own travelTime as a string; nothing in
         * this class converts one into the other.
         */
        private long travelTime;
        private ArrayList<TravelsBean> travels;

        public String getBusId() {
            return busId;
        }

        public String getDistanceToSc() {
            return distanceToSc;
        }

        public int getOrder() {
            return order;
        }

        public String getState() {
            return state;
        }

        public long getTravelTime() {
            return travelTime;
        }

        public ArrayList<TravelsBean> getTravels() {
            return travels;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public void setDistanceToSc(String distanceToSc) {
            this.distanceToSc = distanceToSc;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTravelTime(long travelTime) {
            this.travelTime = travelTime;
        }

        public void setTravels(ArrayList<TravelsBean> travels) {
            this.travels = travels;
        }

        /**
         * Declared without static, so each instance holds a hidden reference to a BusesBean and
         * can only be built through one, as in bus.new TravelsBean(); serializing it also writes
         * that enclosing bus. Its order and travelTime are strings, unlike the int and long fields
         * of the same names in BusesBean.
         */
        public class TravelsBean implements Serializable {

            private String order;
            private String travelTime;
            private String arrivalTime;

            public String getArrivalTime() {
                return arrivalTime;
            }

            public String getOrder() {
                return order;
            }

            public String getTravelTime() {
                return travelTime;
            }

            public void setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public void setTravelTime(String travelTime) {
                this.travelTime = travelTime;
            }

            /**
             * Prints all three fields in quotes; a null field shows as null inside the quotes.
             */
            @Override
            public String toString() {
                return "TravelsBean{" +
                        "order='" + order + '\'' +
                        ", travelTime='" + travelTime + '\'' +
                        ", arrivalTime='" + arrivalTime + '\'' +
                        '}';
            }
        }

        /**
         * The travels list is rendered through ArrayList's toString, so each TravelsBean appears
         * via its own toString; a null list prints as null.
         */
        @Override
        public String toString() {
            return "BusesBean{" +
                    "busId='" + busId + '\'' +
                    ", order=" + order +
                    ", state='" + state + '\'' +
                    ", distanceToSc='" + distanceToSc + '\'' +
                    ", travels=" + travels +
                    '}';
        }
    }
}
