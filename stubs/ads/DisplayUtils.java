// Stand-in for the Amazon ads SDK's display helper.
package ads;

public class DisplayUtils {
    public static int pxToDp(int px) {
        return Math.round(px / AppContext.context.getResources().getDisplayMetrics().density);
    }
}
