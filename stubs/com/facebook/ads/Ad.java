// Stand-in for the Facebook Audience Network SDK's ad: its bid price, which exists only where a test set AdPlaceholder.bidPrice.
package com.facebook.ads;

public interface Ad {
    Double getBidPrice();

    void destroy();
}
