// Stand-in for the Amazon ads SDK's stored settings, read from the app's "amzn-dtb" preferences; unset values are null.
package ads;

public class AdStorage {
    private static final AdStorage INSTANCE = new AdStorage();

    public static AdStorage getInstance() { return INSTANCE; }

    public static Object getValue(Class<?> type, String key) {
        if (AppContext.context == null) return null;
        Object value = AppContext.context.getSharedPreferences("amzn-dtb", 0).getAll().get(key);
        return type.isInstance(value) ? value : null;
    }

    public Boolean getOptOut() { return (Boolean) getValue(Boolean.class, "amzn-dtb-oo"); }

    public int getLocationMode() {
        Integer mode = (Integer) getValue(Integer.class, "amzn-dtb-location-mode");
        return mode == null ? 0 : mode;
    }

    public long getCheckInTtl() {
        Long ttl = (Long) getValue(Long.class, "amzn-dtb-ttl");
        return ttl == null ? 0L : ttl;
    }

    public static long getLastCheckInTime() {
        Long time = (Long) getValue(Long.class, "amzn-dtb-last-check-in");
        return time == null ? 0L : time;
    }
}
