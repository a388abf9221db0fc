/*
 * Only groups nested types: RouteStationInfo carries an int RouteID read through getRouteID, and
 * it nests SegmentListBean, which declares no members.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

/**
 * Route search results of the old route search: each route's id and its direction segments.
 */
public class RouteStationInfoList {

    public static class RouteStationInfo {
        private int RouteID;

        public int getRouteID() {
            return RouteID;
        }

        /**
         * One direction of a route.
         */
        public static class SegmentListBean {
        }
    }
}
