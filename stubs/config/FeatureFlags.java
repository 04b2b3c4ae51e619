// Stand-in for the Amazon ads SDK's feature switches.
package config;

public class FeatureFlags {
    public static final FeatureFlags geoLocation = new FeatureFlags(true);

    private final boolean enabled;

    FeatureFlags(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() { return enabled; }
}
