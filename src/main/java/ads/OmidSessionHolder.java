/*
 * Holds the OMID partner, session, events and configuration for one ad. start passes an OmidTask
 * built with this holder and kind 3 to ExecutorHelper.execute, while the two static flags are
 * shared by every holder.
 */
package ads;

import com.iab.omid.library.amazon.adsession.AdEvents;
import com.iab.omid.library.amazon.adsession.AdSession;
import com.iab.omid.library.amazon.adsession.AdSessionConfiguration;
import com.iab.omid.library.amazon.adsession.Partner;

public final class OmidSessionHolder {
    public static boolean initialized;
    public static boolean enabled;
    public Partner partner;
    public AdSession adSession;
    public AdEvents adEvents;
    public AdSessionConfiguration adSessionConfig;

    public final synchronized void start() {
        ExecutorHelper.execute(new OmidTask(this, 3));
    }

}
