// Stand-in for the Bigo ads SDK's ad request.
package sg.bigo.ads.api;

public class AdRequest {
    final String slotId;

    AdRequest(String slotId) {
        this.slotId = slotId;
    }
}
