// Stand-in for the Amazon ads SDK's ad slot: size, ad type (1 display, 2 interstitial) and slot id.
package ads;

public class AdSlot {
    public final int width;
    public final int height;
    public final int adType;
    public final String slotUuid;

    public AdSlot(int width, int height, int adType, String slotUuid) {
        this.width = width;
        this.height = height;
        this.adType = adType;
        this.slotUuid = slotUuid;
    }
}
