/*
 * Covers DtbCommonUtils: copying bid requests, reading GPP consent values from preferences,
 * building the ad markup and price point from a bid's targeting, reporting the mediation name and
 * SDK version, assembling the bid request map, and percent-encoding text. Static state in
 * AppContext and the cached mediation name carry over between tests, so setUp clears them first.
 */
package ads;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DtbCommonUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.context = context;
        AppContext.customAttributes = null;
        AppContext.testEnabled = false;
        // Without this reset, a mediation name cached by an earlier test would leak into
        // getMediationName.
        DtbCommonUtils.cachedMediationName = null;
    }

    /**
     * Builds a one-slot response whose targeting map depends on the video flag: video fills
     * videoTargeting with amzn_vid, display fills displayTargeting with amzn_b, and both get host
     * and slot entries.
     */
    private static BidResponse bid(boolean video) {
        BidResponse response = new BidResponse();
        response.bids.add(new AdSlot(320, 50, 1, "slot"));
        response.video = video;
        HashMap<String, java.util.List<String>> targeting = video ? response.videoTargeting : response.displayTargeting;
        targeting.put(video ? "amzn_vid" : "amzn_b", singletonList("bid-1"));
        targeting.put("amzn_h", singletonList("host"));
        targeting.put("amznslots", singletonList(video ? "v-slot" : "o320x50p1"));
        return response;
    }

    @Test
    public void copyBidRequestReturnsACopyWithoutNullSlots() {
        BidData request = new BidData();
        AdSlot slot = new AdSlot(320, 50, 1, "slot");
        // The null slot is dropped from the copy, while the real slot is kept.
        request.adSlots.addAll(asList(slot, null));
        request.customTargeting.put("k", "v");

        BidData copy = DtbCommonUtils.copyBidRequest(request);
        assertTrue(copy.copied);
        assertEquals(singletonList(slot), copy.adSlots);
        assertEquals(request.customTargeting, copy.customTargeting);
        // Only the copy is marked, so the original request is left unchanged.
        assertFalse(request.copied);
    }

    @Test
    public void gppParamsTakeTheStringAndTheSectionNumbers() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("gpp", 0);
        // With neither key stored, the result is an empty map.
        assertTrue(DtbCommonUtils.getGppParams(prefs).isEmpty());

        prefs.edit().putString("IABGPP_HDR_GppString", "DBABMA~CPX").putString("IABGPP_GppSID", "2_7").commit();
        HashMap params = DtbCommonUtils.getGppParams(prefs);
        assertEquals("DBABMA~CPX", params.get("gpp"));
        // The SID string "2_7" is split on underscores into the JSON array [2,7].
        assertEquals(new JSONArray(asList(2, 7)).toString(), params.get("gpp_sid").toString());

        // An empty GPP string gives an empty map even though a SID is stored, this time as an int.
        prefs.edit().putString("IABGPP_HDR_GppString", "").putInt("IABGPP_GppSID", 7).commit();
        assertTrue(DtbCommonUtils.getGppParams(prefs).isEmpty());
    }

    @Test
    public void bidInfoAndPricePointComeFromTheTargetingOfTheMediaType() {
        // Display markup takes the slot from amznslots, the bid id from amzn_b and the host from
        // amzn_h, with isv false and empty dc and vtype.
        assertEquals("<div style=\"display:inline-block\"><div id=\"__dtbAd__\" style=\"overflow:hidden;\"><!--Placeholder for"
                + " the Ad --></div><script type=\"text/javascript\">amzn.dtb.loadAd(\"o320x50p1\", \"bid-1\", \"host\", false,"
                + " {isv: false, dc: \"\", skipafter: 0, vtype: \"\"});</script></div>", DtbCommonUtils.getBidInfo(bid(false)));
        BidResponse video = bid(true);
        video.responseParams.put("dc", singletonList("iad"));
        video.videoType = "instream";
        assertTrue(DtbCommonUtils.getBidInfo(video).contains(
                "loadAd(\"v-slot\", \"bid-1\", \"host\", false, {isv: true, dc: \"iad\", skipafter: 0, vtype: \"instream\"})"));
        assertEquals("", DtbCommonUtils.getBidInfo(new BidResponse()));

        // The price point is the amznslots value from the targeting of the bid's media type, or ""
        // when there is none.
        assertEquals("o320x50p1", DtbCommonUtils.getPricePoint(bid(false)));
        assertEquals("v-slot", DtbCommonUtils.getPricePoint(video));
        assertEquals("", DtbCommonUtils.getPricePoint(new BidResponse()));
    }

    @Test
    public void mediationNameComesFromTheCustomAttributeAndIsKept() {
        assertNull(DtbCommonUtils.getMediationName());
        // With no mediation name the version string has no suffix; once a name is set, it is
        // appended after a hyphen.
        assertEquals("aps-android-9.10.4", DtbCommonUtils.getSdkVersion());

        AppContext.putCustomAttribute("mediationName", "OTHER");
        assertEquals("aps-android-9.10.4-OTHER", DtbCommonUtils.getSdkVersion());
        AppContext.putCustomAttribute("mediationName", "MAX");
        // The first name read is cached, so setting MAX afterwards still reports OTHER.
        assertEquals("OTHER", DtbCommonUtils.getMediationName());
    }

    @Test
    public void bidRequestNamesTheSlotsTestModeAndTheOmPartnerOfPriorityTwoMediation() throws Exception {
        AppContext.appId = "app";
        AppContext.testEnabled = true;
        AppContext.putCustomAttribute("mediationName", "ADMOB");
        ArrayList<AdSlot> slots = new ArrayList<>(asList(new AdSlot(320, 50, 1, "b"), new InterstitialSlot(9999, 9999, 2, "i")));

        HashMap request = DtbCommonUtils.buildBidRequest(context, slots, null, false);

        assertEquals("app", request.get("appId"));
        // With testEnabled on, isTest is sent as the string "true" rather than a boolean.
        assertEquals("true", request.get("isTest"));
        JSONArray sent = (JSONArray) request.get("slots");
        // A display slot is serialized with its size as width x height, its name, its id and a
        // media type list holding only DISPLAY.
        assertEquals("{\"sz\":\"320x50\",\"slot\":\"b\",\"slotId\":1,\"supportedMediaTypes\":[\"DISPLAY\"]}", sent.get(0).toString());
        // An InterstitialSlot is sized by the word "interstitial", whatever its numeric size.
        assertEquals("interstitial", ((JSONObject) sent.get(1)).get("sz"));
        // Building the request with ADMOB mediation also stores an OM partner name among the
        // custom attributes.
        assertEquals("Amazon1", AppContext.customAttributes.get("omidPartnerName"));

        // Clearing the attributes and choosing OTHER shows that this mediation adds no partner
        // name.
        AppContext.customAttributes = null;
        AppContext.putCustomAttribute("mediationName", "OTHER");
        DtbCommonUtils.buildBidRequest(context, slots, null, false);
        assertFalse(AppContext.customAttributes.containsKey("omidPartnerName"));
    }

    @Test
    public void urlEncodingIsPercentEncoding() {
        // A space becomes %20 and both * and / are encoded while ~ is kept; null passes through as
        // null.
        assertEquals("a%20b%2A~%2F", DtbCommonUtils.urlEncode("a b*~/"));
        assertNull(DtbCommonUtils.urlEncode(null));
        assertEquals("", DtbCommonUtils.urlEncode(""));
    }
}
