// Stand-in for the Smaato consent-country check.
package com.smaato.sdk.core.locationaware;

public class LocationAwareLgpdImpl {
    public boolean countryChecked;

    public void checkConsentCountry() {
        countryChecked = true;
    }
}
