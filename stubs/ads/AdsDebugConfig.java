// Stand-in for the Amazon ads SDK's debug settings: test mode and log level.
package ads;

public final class AdsDebugConfig {
    public static boolean debugEnabled;
    public static int logLevel;
}
