// Stand-in for the Smaato VAST loader: its in-progress flag and logger.
package app.vast;

import com.smaato.sdk.core.log.Logger;
import java.util.concurrent.atomic.AtomicBoolean;

public class VastLoader {
    public final AtomicBoolean inProgress = new AtomicBoolean();
    public final Logger logger = new Logger();
}
