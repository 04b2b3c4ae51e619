// Stand-in for the map helper the Amazon ads SDK calls.
package util;

import java.util.HashMap;

public class MapUtils {
    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
