// Stand-in for AMap location SDK's com.amap.api.location.AMapLocationClientOption (the setters the app calls).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;
    long interval = 2000;

    /** true: report one fix only; false: keep reporting every interval. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Milliseconds between fixes. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Hight_Accuracy, the one mode the app asks for, is the only one: the phone's own fix. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        // The mode is ignored here; the AMap option stores it.
        return this;
    }
}
