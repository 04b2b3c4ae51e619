// Stand-in for a Smaato VAST tracking event: its url.
package com.smaato.sdk.video.vast.model;

public class Tracking {
    public final String url;

    public Tracking(String url) {
        this.url = url;
    }
}
