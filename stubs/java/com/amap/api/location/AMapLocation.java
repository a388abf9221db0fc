// Stand-in for AMap location SDK's com.amap.api.location.AMapLocation (a fix; the app reads its latitude/longitude).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** A copy of fix, or a failed fix (0, 0) when fix is null. */
    AMapLocation(Location fix) {
        super(fix != null ? fix.getProvider() : "lbs");
        if (fix != null) set(fix);
    }
}
