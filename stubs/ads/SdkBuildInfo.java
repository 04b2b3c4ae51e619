// Stand-in for the Amazon ads SDK's build constants.
package ads;

public class SdkBuildInfo {
    public static final String omSdkVersion = "1.0";
}
