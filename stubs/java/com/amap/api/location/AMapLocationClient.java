// Stand-in for AMap location SDK's com.amap.api.location.AMapLocationClient (the members the app calls). It reports
// the phone's last known location from Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            listener.onLocationChanged(new AMapLocation(lastKnownLocation()));
            if (!option.onceLocation) handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Sets the listener that gets the fixes. */
    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Starts locating: the first fix is reported at once (on the main thread), then one every interval unless once. */
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    /** Stops locating and drops the listener. */
    public void onDestroy() {
        handler.removeCallbacks(report);
        listener = null;
    }

    /** The newest last known fix of any provider, or null (no fix, or no location permission). */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider: it gives no fix
            }
        }
        return best;
    }
}
