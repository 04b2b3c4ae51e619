/*
 * Mutable statics shared across the app. channel, subChannel and googleId start empty and keep
 * whatever value was last assigned.
 */
package k7;

/**
 * Channel values platform caches after reading them from storage, and the advertising id.
 */
public abstract class ChannelConfig {
    /** The country stored when none is known; platform.getCountryCode then uses the device's. */
    public static final String defaultCountry = "XX";
    public static String channel = "";
    public static String subChannel = "";
    public static String googleId = "";
}
