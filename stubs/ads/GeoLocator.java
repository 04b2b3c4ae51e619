// Stand-in for the Amazon ads SDK's location reader: the device's last known location.
package ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GeoLocator {
    public static Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) AppContext.context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) best = location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /** The last known location if it is at least as accurate as asked, else null. */
    public static Location getLocation(float accuracy) {
        Location location = getLastKnownLocation();
        return location != null && location.getAccuracy() <= accuracy ? location : null;
    }
}
