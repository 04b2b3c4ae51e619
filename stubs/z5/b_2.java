// Stand-in for Firebase Remote Config: activate makes the fetched values active; a to d read an active value as Boolean, Double, Long or String, with zero values for missing or unparsable ones.
package z5;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import app.dispatch.m_2;
import j5.j_2;

public final class b_2 {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public final Executor c = j_2.INSTANCE;
    public final m_2 g;
    private final Map<String, String> active = new HashMap<>();

    public b_2(Context context) {
        this.g = new m_2(context);
    }

    public Task<Boolean> activate() {
        boolean changed = !active.equals(g.f.values);
        active.clear();
        active.putAll(g.f.values);
        return Task.forResult(changed);
    }

    /**
     * A key not in the active values reads as empty here; Firebase would first fall back to its
     * in-app defaults.
     */
    private String value(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public Boolean a(String key) {
        return TRUE.matcher(value(key)).matches();
    }

    public Double b(String key) {
        try {
            return Double.valueOf(value(key));
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    public Long c(String key) {
        try {
            return Long.valueOf(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String d(String key) {
        return value(key);
    }
}
