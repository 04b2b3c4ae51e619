// Stand-in for the Amazon ads SDK's interstitial slot.
package ads;

public class InterstitialSlot extends AdSlot {
    public InterstitialSlot(int width, int height, int adType, String slotUuid) {
        super(width, height, adType, slotUuid);
    }
}
