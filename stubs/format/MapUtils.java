// Stand-in for the Amazon ads SDK's error code names.
package format;

import ads.BidError;

public class MapUtils {
    public static String errorCodeToString(int code) {
        switch (code) {
            case BidError.NO_FILL:
                return "NO_FILL";
            case BidError.INTERNAL_ERROR:
                return "INTERNAL_ERROR";
            default:
                return "UNKNOWN";
        }
    }
}
