// Stand-in for Firebase Remote Config's fetch step: copies m_2.server into the fetched values unless the last fetch is younger than the minimum interval.
package app.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class i_2 implements Continuation<m_2.Cache, Task<m_2.Cache>> {
    private final m_2 handler;
    private final long minimumFetchIntervalSeconds;

    /**
     * headers is dropped, as no request is made; Firebase sends them with its fetch request.
     */
    public i_2(m_2 handler, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<m_2.Cache> then(Task<m_2.Cache> cachedTask) {
        m_2.Cache cache = cachedTask.getResult();
        long now = System.currentTimeMillis();
        if (cache.fetchTimeMillis > 0 && now - cache.fetchTimeMillis < minimumFetchIntervalSeconds * 1000) {
            return cachedTask;
        }
        cache.values.clear();
        cache.values.putAll(handler.server);
        cache.fetchTimeMillis = now;
        return Task.forResult(cache);
    }
}
