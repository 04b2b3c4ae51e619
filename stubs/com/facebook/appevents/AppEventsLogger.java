// Stand-in for the Facebook SDK's app-event logger: keeps every event it is given (name, value or null, parameters).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public static final class Event {
        public final String name;
        public final Double valueToSum;
        public final Bundle parameters;

        Event(String name, Double valueToSum, Bundle parameters) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.parameters = parameters;
        }
    }

    public final List<Event> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        events.add(new Event(eventName, null, null));
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new Event(eventName, null, parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new Event(eventName, valueToSum, parameters));
    }

    /** A purchase is kept as the standard "fb_mobile_purchase" event with fb_currency set. */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        // A null parameters bundle throws here, whereas the Facebook SDK makes a new bundle then.
        parameters.putString("fb_currency", currency.getCurrencyCode());
        events.add(new Event("fb_mobile_purchase", purchaseAmount.doubleValue(), parameters));
    }
}
