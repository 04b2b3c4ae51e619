// Stand-in for the Amazon ads SDK's remote configuration: nothing is fetched here, so every value is its default.
package ads;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() { return INSTANCE; }

    public static String getString(String key, String defaultValue, String group) { return defaultValue; }

    public boolean isFeatureEnabled(String feature, boolean defaultValue) { return defaultValue; }
}
