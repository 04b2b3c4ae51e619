// Stand-in for the Facebook Audience Network SDK's settings: keeps the test mode.
package com.facebook.ads;

public class AdSettings {
    public static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}
