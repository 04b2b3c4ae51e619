// Stand-in for the Amazon ads SDK's ad view: a 320x50 dp placeholder that loads the creative of a bid. A load with a
// creative succeeds and makes the view's controller; a tap reports a click and leaving the app.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

import mraid.MraidListenerAdapter;
import placeholder.AdPlaceholder;

public class DtbAdView extends TextView {
    private BaseInterface listener;
    private MraidListenerAdapter mraidListenerAdapter;
    private MraidHandler mraidHandler;
    private AdController controller;
    private String bidId;

    public DtbAdView(Context context) {
        this(context, null);
    }

    public DtbAdView(Context context, BaseInterface listener) {
        super(context);
        this.listener = listener;
        setText("Ad");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 153, 0));
        float dp = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (320 * dp), (int) (50 * dp)));
        setOnClickListener(v -> {
            fire(l -> l.onAdClicked(this));
            fire(l -> l.onAdLeftApplication(this));
        });
    }

    /** Hands an event to the view's listener, if it still has one. */
    public void fire(Consumer<BaseInterface> event) {
        BaseInterface l = mraidListenerAdapter != null ? mraidListenerAdapter.listener : listener;
        if (l != null) event.accept(l);
    }

    public String getBidId() { return bidId; }

    public void setMraidListenerAdapter(MraidListenerAdapter adapter) { mraidListenerAdapter = adapter; }

    public Object getMraidListenerAdapter() { return mraidListenerAdapter; }

    public void setMraidHandler(MraidHandler handler) { mraidHandler = handler; }

    /** Readies the view for a creative; the placeholder needs nothing. */
    public void load() {
    }

    public void loadAd(Bundle bundle, String html) {
        final String creative = html != null ? html : bundle.getString("bid_html_template", "");
        bidId = bundle.getString("bid_identifier");
        AdPlaceholder.post(() -> {
            if (creative.isEmpty()) {
                fire(l -> l.onAdFailed(this));
                return;
            }
            controller = new AdController();
            controller.ad = this;
            fire(l -> l.onAdLoaded(this));
        });
    }

    public AdController getController() { return controller; }

    public void destroy() {
        controller = null;
        mraidHandler = null;
        mraidListenerAdapter = null;
        listener = null;
    }
}
