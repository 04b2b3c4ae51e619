/*
 * Maps the integer from native to a display kind by scanning values() in order; 2 gives
 * INTERSTITIAL, and 3, which has no constant, gives Unknown. getName returns the lowercase label,
 * not Enum.name(), so BANNER yields "banner".
 */
package com.facebook.appevents.a.cfg;

/**
 * How an ad is shown, by the integer the native side sends; values it does not know are Unknown.
 */
public enum AdShowType {
    Unknown(0, "unknown"),
    BANNER(1, "banner"),
    INTERSTITIAL(2, "interstitial");

    private final int value;
    private final String name;

    AdShowType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static AdShowType getByInteger(int value) {
        for (AdShowType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Unknown;
    }

    public String getName() {
        return name;
    }
}
