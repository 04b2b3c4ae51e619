// Stand-in for the Amazon ads SDK's bid error.
package ads;

public class BidError {
    public static final int NO_FILL = 3;
    public static final int INTERNAL_ERROR = 4;

    public final int code;
    public final String message;

    public BidError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
