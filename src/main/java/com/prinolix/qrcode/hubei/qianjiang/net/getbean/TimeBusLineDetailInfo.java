/*
 * Models the detail of one line: a LineBean, the buses on it, its stations, roads, tags and other
 * lines, plus int state and targetOrder. Each nested type is a static holder with getters and
 * setters, and BusesBean.toString is the only behaviour beyond plain accessors. Setters store the
 * given references and getters return them unchanged, so lists passed in or read out are shared
 * with the bean. None of the lists has a starting value, so each reads null until its setter runs.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

public class TimeBusLineDetailInfo {

    private LineBean line;
    /**
     * state and targetOrder are primitive ints and read 0 when never set.
     */
    private int state;
    /**
     * targetOrder is an int, while StationsBean.order and BusesBean.order are Strings. Matching a
     * station or bus to it needs a conversion, for example Integer.parseInt("5") gives 5 to
     * compare against a targetOrder of 5.
     */
    private int targetOrder;
    /**
     * Null until setBuses runs. Unlike TimeBusLineBean.lines it has no empty default.
     */
    private List<BusesBean> buses;
    private List<OtherlinesBean> otherlines;
    private List<RoadsBean> roads;
    private List<StationsBean> stations;
    private List<TagsBean> tags;

    public List<BusesBean> getBuses() {
        return buses;
    }

    public LineBean getLine() {
        return line;
    }

    public List<OtherlinesBean> getOtherlines() {
        return otherlines;
    }

    public List<RoadsBean> getRoads() {
        return roads;
    }

    public int getState() {
        return state;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getTargetOrder() {
        return targetOrder;
    }

    public void setBuses(List<BusesBean> buses) {
        this.buses = buses;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    public void setOtherlines(List<OtherlinesBean> otherlines) {
        this.otherlines = otherlines;
    }

    public void setRoads(List<RoadsBean> roads) {
        this.roads = roads;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStations(List<StationsBean> stations) {
        this.stations = stations;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTargetOrder(int targetOrder) {
        this.targetOrder = targetOrder;
    }

    /**
     * Pairs a DataInfoBean with a LocationBean, and either one can be null independently of the
     * other.
     */
    public static class TagsBean {

        private DataInfoBean dataInfo;
        private LocationBean location;

        public DataInfoBean getDataInfo() {
            return dataInfo;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setDataInfo(DataInfoBean dataInfo) {
            this.dataInfo = dataInfo;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        /**
         * All five fields, including type, are Strings. Comparing type therefore needs equals
         * rather than ==.
         */
        public static class DataInfoBean {

            private String imgUrl;
            /**
             * Stored as given; nothing here parses it into a colour value.
             */
            private String rgbColour;
            private String text;
            private String toUrl;
            private String type;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getRgbColour() {
                return rgbColour;
            }

            public String getText() {
                return text;
            }

            public String getToUrl() {
                return toUrl;
            }

            public String getType() {
                return type;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setRgbColour(String rgbColour) {
                this.rgbColour = rgbColour;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setToUrl(String toUrl) {
                this.toUrl = toUrl;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * locationIndex is a String, so using it as a list index requires parsing. For example "2"
         * becomes 2, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
         */
        public static class LocationBean {

            private String data;
            private String locationIndex;

            public String getData() {
                return data;
            }

            public String getLocationIndex() {
                return locationIndex;
            }

            public void setData(String data) {
                this.data = data;
            }

            public void setLocationIndex(String locationIndex) {
                this.locationIndex = locationIndex;
            }
        }
    }

    /**
     * Every field, including lat, lng and order, is a String, whereas BusesBean holds lat and lng
     * as double. Numeric use needs parsing, such as Double.parseDouble on lat.
     */
    public static class StationsBean {

        private String lat;
        private String lng;
        private String order;
        private String sId;
        private String sn;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOrder() {
            return order;
        }

        public String getSId() {
            return sId;
        }

        public String getSn() {
            return sn;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setOrder(String order) {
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
     * Carries a single int level that reads 0 when unset. It has the same shape as
     * BusConditionBean but is a separate type.
     */
    public static class RoadsBean {

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * firstTime and lastTime are plain Strings, and no time parsing or ordering is applied to them
     * here.
     */
    public static class OtherlinesBean {

        private String endSn;
        private String firstTime;
        private String lastTime;
        private String lineId;
        private String price;
        private String startSn;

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
     * Mixes field types: arrivalTime and travelTime are long, the two distances are int, lat and
     * lng are double, and order and state are Strings.
     */
    public static class BusesBean {

        private long arrivalTime;
        private BusConditionBean busCondition;
        private String busId;
        private int distanceToSc;
        private int distanceToWaitStn;
        private double lat;
        private double lng;
        private String order;
        private long travelTime;

        public long getArrivalTime() {
            return arrivalTime;
        }

        public BusConditionBean getBusCondition() {
            return busCondition;
        }

        public String getBusId() {
            return busId;
        }

        public int getDistanceToSc() {
            return distanceToSc;
        }

        public int getDistanceToWaitStn() {
            return distanceToWaitStn;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getOrder() {
            return order;
        }

        public String getState() {
            return state;
        }

        /**
         * A String that is null when unset, separate from the outer class's int state. It is
         * declared among the accessors, which does not affect its default.
         */
        private String state;

        public long getTravelTime() {
            return travelTime;
        }

        public void setArrivalTime(long arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setBusCondition(BusConditionBean busCondition) {
            this.busCondition = busCondition;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public void setDistanceToSc(int distanceToSc) {
            this.distanceToSc = distanceToSc;
        }

        public void setDistanceToWaitStn(int distanceToWaitStn) {
            this.distanceToWaitStn = distanceToWaitStn;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTravelTime(long travelTime) {
            this.travelTime = travelTime;
        }

        @Override
        public String toString() {
            // Reports only order. An order of "7" gives BusesBean{order='7'}, and an unset order
            // gives BusesBean{order='null'} because string concatenation turns null into "null".
            // busId and every other field are left out, so two buses with equal order print alike.
            return "BusesBean{" +
                    "order='" + order + '\'' +
                    '}';
        }

        /**
         * Holds a single int level that reads 0 when unset. busCondition itself is null until set,
         * so getBusCondition().getLevel() needs a null check first.
         */
        public static class BusConditionBean {

            private int level;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }

    /**
     * Differs from the LineBean classes in TimeBusLineBean and TimeBusStationBean: it adds
     * firstTime, lastTime, isSave, state and stationsNum and has no lineNo. The same simple name
     * refers to separate classes, so code that uses more than one of them needs qualified names.
     */
    public static class LineBean {

        private String direction;
        private String endSn;
        private String firstTime;
        /**
         * A boolean that reads false when unset. Its getter is named isIsSave, formed by adding an
         * is prefix to the field name isSave.
         */
        private boolean isSave;
        private String lastTime;
        private String lineId;
        private String name;
        private String price;
        private String startSn;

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

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getStartSn() {
            return startSn;
        }

        public String getState() {
            return state;
        }

        /**
         * stationsNum is a String, so a count needs parsing, for example Integer.parseInt("12")
         * gives 12. Nothing here derives it from the size of the stations list.
         */
        public String getStationsNum() {
            return stationsNum;
        }

        public boolean isIsSave() {
            return isSave;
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

        public void setIsSave(boolean isSave) {
            this.isSave = isSave;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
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

        public void setState(String state) {
            this.state = state;
        }

        public void setStationsNum(String stationsNum) {
            this.stationsNum = stationsNum;
        }

        /**
         * state and stationsNum are declared after their accessors, and both read null until set.
         */
        private String state;
        private String stationsNum;
    }
}
