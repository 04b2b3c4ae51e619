/*
 * Checks small ad helpers one at a time: the supported-feature JSON, how AdListenerRunnable maps
 * codes to listener callbacks, the two TaskRunnable kinds, the AppInfo singleton with its product
 * list and value, and which thread NamedThreadFactory builds for each kind.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.fonts.NamedThreadFactory;
import app.fonts.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void supportsGroupReportsTelFromPermission() throws Exception {
        // The static context is set before populate runs, and the last assertion expects
        // ConnectivityHolder to hold a connectivity manager afterwards.
        AppContext.context = RuntimeEnvironment.getApplication();
        JSONObject json = new JSONObject();
        Feature.supportedFeatures.populate(json);
        JSONObject supports = json.getJSONObject("supports");
        // With the default Robolectric application, every checked flag is expected to be false,
        // including tel.
        assertFalse(supports.getBoolean("tel"));
        assertFalse(supports.getBoolean("sms"));
        assertFalse(supports.getBoolean("inlineVideo"));
        assertNotNull(ConnectivityHolder.INSTANCE.connectivityManager);
    }

    @Test
    public void listenerRunnableMapsEachCode() {
        List<String> seen = new ArrayList<>();
        AdController controller = new AdController();
        controller.ad = "ad";
        controller.listener = new AdListener() {
            // Only the failure callback records its argument, which shows that the controller's ad
            // field is what gets passed.
            public void onAdFailed(Object ad) { seen.add("failed " + ad); }
            public void onAdClicked(Object ad) { seen.add("clicked"); }
            public void onAdError(Object ad) { seen.add("error"); }
            public void onAdLoaded(Object ad) { seen.add("loaded"); }
            public void onAdLeftApplication(Object ad) { seen.add("left"); }
            public void onVideoCompleted(Object ad) { seen.add("completed"); }
        };
        // Codes 0 to 4 map in order to failed, clicked, error, loaded and left; both 9 and -1 are
        // expected to fall through to onVideoCompleted.
        for (int code : new int[] {0, 1, 2, 3, 4, 9, -1}) {
            new AdListenerRunnable(controller, code).run();
        }
        assertEquals(List.of("failed ad", "clicked", "error", "loaded", "left", "completed", "completed"), seen);
    }

    @Test
    public void taskRunnableKinds() {
        int[] processed = {0};
        BidData data = new BidData() {
            @Override
            public void process() {
                processed[0]++;
            }
        };
        // Kind 0 leaves process uncalled, and kind 1 calls it once.
        new TaskRunnable(data, 0).run();
        assertEquals(0, processed[0]);
        new TaskRunnable(data, 1).run();
        assertEquals(1, processed[0]);
        try {
            // Kind 0 still dereferences its data, so a null BidData throws NullPointerException.
            new TaskRunnable(null, 0).run();
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void appInfoDescribesTheAppAndItsProducts() throws Exception {
        AppInfo info = AppInfo.getInstance(RuntimeEnvironment.getApplication());
        // Later calls return the first instance, even when given a null context.
        assertSame(info, AppInfo.getInstance(null));
        assertEquals("org.cocos2dx.cpp", info.data.getString("pn"));
        assertEquals("Game", info.data.getString("lbl"));
        AppInfo copy = info.copy();
        copy.put(2, "n");
        // A value put through the copy shows up in the original, so the copy shares the same data
        // object.
        assertEquals(2, info.data.getInt("n"));
        t9.Product priced = new t9.Product();
        priced.hasPrice = true;
        priced.price = 0.1f;
        priced.contentId = "coins";
        t9.Product unpriced = new t9.Product();
        unpriced.hasPrice = true;
        unpriced.price = Float.NaN;
        // The null product adds nothing and the NaN price leaves an entry with no keys, giving two
        // objects in contents.
        info.addProducts(priced, null, unpriced);
        assertEquals("[{\"content_id\":\"coins\",\"price\":0.1},{}]", info.data.getJSONArray("contents").toString());
        info.putValue(3.5);
        info.putValue(Double.NaN);
        // The NaN value is ignored, so value stays 3.5.
        assertEquals(3.5, info.data.getDouble("value"), 0);
    }

    @Test
    public void threadFactoryKinds() {
        Runnable task = () -> { };
        assertTrue(new NamedThreadFactory(0).newThread(task) instanceof WorkerThread);
        // Kind 0 gives a WorkerThread, and kind 1 gives a thread whose name carries the checked
        // prefix.
        assertTrue(new NamedThreadFactory(1).newThread(task).getName().startsWith("BuglyThread-"));
    }
}
