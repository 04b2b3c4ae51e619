// Stand-in for Firebase Remote Config's fetch handler: h.a keeps fetch settings, f the fetched values, and server the values a fetch receives, as there is no Remote Config server here.
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import j5.j_2;

public final class m_2 {
    /** Default minimum fetch interval in seconds (12 hours). */
    public static final long j = 43200L;
    public final Executor c = j_2.INSTANCE;
    public final Metadata h;
    public final HashMap<String, String> i = new HashMap<>();
    public final Cache f = new Cache();
    public final Map<String, String> server = new HashMap<>();

    public m_2(Context context) {
        this.h = new Metadata(context.getSharedPreferences("frc_metadata", 0));
    }

    public static final class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences a) {
            this.a = a;
        }
    }

    /** The fetched values and when they were fetched. */
    public static final class Cache {
        public final Map<String, String> values = new HashMap<>();
        public long fetchTimeMillis;

        public Task<Cache> b() {
            return Task.forResult(this);
        }
    }
}
