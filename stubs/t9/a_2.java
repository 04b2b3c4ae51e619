// Stand-in for the TikTok SDK's content-parameter builder: a price, b quantity, c id, d category, e name, f brand; g and h mark price and quantity as given.
package t9;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public float a;
    public int b;
    public String c;
    public String d;
    public String e;
    public String f;
    public boolean g;
    public boolean h;

    public static a_2 b() {
        return new a_2();
    }

    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            json.put("content_id", c).put("content_category", d).put("content_name", e).put("brand", f);
            if (g) {
                json.put("price", (double) a);
            }
            if (h) {
                json.put("quantity", b);
            }
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        return json;
    }
}
