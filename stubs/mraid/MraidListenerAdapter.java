// Stand-in for the Amazon ads SDK's MRAID listener adapter: the listener an ad view reports to, with its bid id.
package mraid;

import ads.BaseInterface;

public class MraidListenerAdapter {
    public final String bidId;
    public final BaseInterface listener;

    public MraidListenerAdapter(String bidId, BaseInterface listener) {
        this.bidId = bidId;
        this.listener = listener;
    }
}
