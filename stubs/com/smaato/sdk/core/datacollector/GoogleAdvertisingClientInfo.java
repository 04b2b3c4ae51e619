// Stand-in for the Smaato advertising-id reader; with no Play services here, a fetch finds no id.
package com.smaato.sdk.core.datacollector;

public class GoogleAdvertisingClientInfo {
    public boolean fetched;

    public void fetchGAIDandTrackingEnabled() {
        fetched = true;
    }
}
