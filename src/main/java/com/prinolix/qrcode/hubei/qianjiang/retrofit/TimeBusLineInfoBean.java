/*
 * Read-only reply holder. BusLineRequest passes getData() on only when isSuccess() is true, and
 * data stays null when the reply has none.
 */
package com.prinolix.qrcode.hubei.qianjiang.retrofit;

/**
 * Reply of the old route search (BusLineRequest): success flag, message and the route found.
 */
public class TimeBusLineInfoBean {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Capitalised to match the reply's "RouteID" key, since Gson matches field names exactly
         * by default.
         */
        private int RouteID;

        public int getRouteID() {
            return RouteID;
        }
    }
}
