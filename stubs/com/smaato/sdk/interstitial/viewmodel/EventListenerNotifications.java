// Stand-in for the Smaato interstitial notifier: c reports the error to the listener.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.EventListener;

public class EventListenerNotifications {
    public static void c(EventListener listener, EventListenerNotifications notifications, Throwable error) {
        listener.onAdError(error);
    }
}
