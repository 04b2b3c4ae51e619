// Stand-in for the Amazon ads SDK's MRAID handler of an ad view; counter counts the handlers made.
package ads;

import java.util.concurrent.atomic.AtomicInteger;

import mraid.MraidListenerAdapter;

public class MraidHandler {
    public static final AtomicInteger counter = new AtomicInteger();

    public final DtbAdView adView;
    public MraidListenerAdapter listenerAdapter;

    public MraidHandler(DtbAdView adView) {
        this.adView = adView;
    }
}
