// Stand-in for AMap location SDK's com.amap.api.location.AMapLocationListener.
package com.amap.api.location;

public interface AMapLocationListener {
    /** Called on the main thread with each fix; a failed fix has latitude and longitude 0. */
    void onLocationChanged(AMapLocation location);
}
