/*
 * Keeps a table of candidate hosts and one current host, and counts consecutive failures of the
 * current host. markHostStatus feeds success and failure reports into that count. Once the count
 * reaches maxFailCount, pickHost rotates to a random available host. When no host is available, it
 * either asks the FetchCallback for a new list, limited by the request and update timestamps, or
 * re-enables every known host. updateHosts merges fetched hosts into the table, and updateConfig
 * rebuilds the table from configuration. The table, the current and previous host, the fail limit
 * and both timestamps are saved through writeToParcel and readFromParcel, and changes to the table
 * happen under the instance lock.
 */
package sg.bigo.ads.controller.antiban;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import sg.bigo.ads.common.AppDirs;
import sg.bigo.ads.common.BaseController;
import sg.bigo.ads.common.PairConsumer;
import sg.bigo.ads.common.PairPredicate;
import sg.bigo.ads.common.ParcelHelper;
import sg.bigo.ads.common.StateItem;
import sg.bigo.ads.common.log.Log;
import sg.bigo.ads.common.utils.MapUtils;
import sg.bigo.ads.common.utils.ParcelUtils;
import sg.bigo.ads.common.utils.StringUtils;
import sg.bigo.ads.common.utils.TimeUtils;
import sg.bigo.ads.logging.LogHelper;

public final class AntiBanController extends BaseController {

    private final String sourceName;
    private final FetchCallback fetcher;
    /**
     * Keyed by host string. An entry's available flag is cleared when pickHost rotates away from
     * it, and set again by a success report in markHostStatus or by resetAllHostStatus.
     */
    final HashMap<String, HostEntry> hosts;

    /**
     * Final, so its fields are changed in place. failCount is reset to 0 on every host change and
     * on load, and it is never written to the parcel.
     */
    final HostState currentHost;
    String lastHost;

    /**
     * Defaults to 10, both here and in readFromParcel. updateConfig clamps it to at least 1.
     */
    private int maxFailCount;
    // 0 = idle, 1 = fetching new hosts, 2 = fetch not possible, rotate over all known hosts
    int state;

    private boolean loaded;
    /**
     * Set when a fetch is started. pickHost's throttle compares it with lastUpdateTime, which in
     * this file is assigned only from the parcel.
     */
    private long lastRequestTime;
    long lastUpdateTime;

    public AntiBanController(Context context, String sourceName, FetchCallback callback) {
        super(context);

        this.sourceName = sourceName;
        maxFailCount = 10;
        fetcher = callback;
        hosts = new HashMap<>();
        currentHost = new HostState();
        state = 0;
        loaded = false;
    }

    private void addDefaultHost() {
        synchronized (this) {
            // Type 0 means updateHosts never removes this entry, because it drops only type 6
            // entries.
            MapUtils.put(hosts, "backup-host.example", new HostEntry("backup-host.example", 0));
        }
    }

    private void resetAllHostStatus() {
        MapUtils.forEach(hosts, new PairConsumer() {
            @Override
            public final void accept(Object key, Object value) {
                String host = (String) key;
                HostEntry hostEntry = (HostEntry) value;

                if (!StringUtils.isEmpty((CharSequence) host) && hostEntry != null) {
                    hostEntry.available = true;
                }
            }
        });
    }

    @Override
    public final String getSourceName() {
        return sourceName;
    }

    @Override
    public final String getTypeName() {
        return "AntiBan";
    }

    public final String pickHost() {
        // Rotation runs only when no fetch is in progress and failures have reached the limit.
        // Otherwise the current host is returned unchanged.
        if (state != 1 && currentHost.failCount >= maxFailCount) {
            synchronized (this) {
                final List<String> allHosts = new ArrayList<>();
                final List<String> availableHosts = new ArrayList<>();
                MapUtils.forEach(hosts, new PairConsumer() {
                    @Override
                    public final void accept(Object key, Object value) {
                        String host = (String) key;
                        HostEntry hostEntry = (HostEntry) value;
                        if (StringUtils.isEmpty((CharSequence) host) || hostEntry == null) {
                            return;
                        }
                        // The failing current host is marked unavailable so it is not picked again
                        // as a candidate.
                        if (host.equals(currentHost.host)) {
                            hostEntry.available = false;
                        }
                        allHosts.add(host);
                        if (hostEntry.available) {
                            availableHosts.add(host);
                        }
                    }
                });
                if (ParcelUtils.isEmpty(availableHosts)) {
                    if (state == 2) {
                        // In state 2, every entry is re-enabled and the pick is made from all
                        // hosts, including the one that just failed.
                        resetAllHostStatus();
                        availableHosts.addAll(allHosts);
                    } else {
                        state = 1;
                        if (fetcher != null) {
                            // Re-request after 30 minutes since the last request, or 24 hours since the last update
                            if (lastRequestTime == lastUpdateTime || (lastRequestTime > lastUpdateTime ? Math.abs(TimeUtils.now() - lastRequestTime) > 1800000L : Math.abs(TimeUtils.now() - lastUpdateTime) > 86400000L)) {
                                lastRequestTime = TimeUtils.now();
                                // While state stays 1, pickHost skips rotation entirely and keeps
                                // returning the current host.
                                fetcher.requestHosts(new RequestCallback(this));
                                persist();
                            } else {
                                state = 2;
                            }
                        } else {
                            state = 2;
                        }
                        // failCount is not reset here, so a later call in state 2 tries rotation
                        // again.
                        return currentHost.host;
                    }
                }
                // When the table holds no usable host at all, the current host becomes null.
                String newHost = ParcelUtils.isEmpty(availableHosts) ? null : availableHosts.get(new Random().nextInt(availableHosts.size()));
                lastHost = currentHost.host;
                currentHost.host = newHost;
                currentHost.failCount = 0;
            }
            persist();
        }
        return currentHost.host;
    }

    @Override
    public final void clearCache() {
        super.clearCache();
        // deleteOnExit only schedules removal of the saved state file for when the JVM exits.
        if (clearOnExit) {
            try {
                new File(AppDirs.getRootDir(), "bigoad_antiban.dat").deleteOnExit();
            } catch (Exception ignored) {
                // Ignore
            }
        }
        // Puts the default entry back after the base class has cleared the cache.
        addDefaultHost();
    }

    @Override
    public final void writeToParcel(Parcel parcel) {
        // The field order here must match readFromParcel exactly, or values would be read into the
        // wrong fields.
        synchronized (this) {
            ParcelHelper.writeBoolean(parcel, loaded);
            parcel.writeInt(maxFailCount);
            ParcelHelper.writeList(parcel, hosts.values());
            parcel.writeString(currentHost.host);
            parcel.writeString(lastHost);
            parcel.writeLong(lastRequestTime);
            parcel.writeLong(lastUpdateTime);
        }
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        synchronized (this) {
            loaded = ParcelHelper.readBoolean(parcel, false);
            maxFailCount = ParcelHelper.readInt(parcel, 10);
            List hostEntries = ParcelHelper.readList(parcel, new StateItem.Factory() {
                @Override
                public final StateItem create() {
                    return new HostEntry();
                }
            });
            // The stored entries replace the whole table.
            hosts.clear();
            for (HostEntry next : (List<HostEntry>) hostEntries) {
                MapUtils.put(hosts, next.host, next);
            }
            // The fail count is not stored, so a restored host starts with no failures.
            currentHost.host = ParcelHelper.readString(parcel, "");
            currentHost.failCount = 0;
            lastHost = ParcelHelper.readString(parcel, "");
            lastRequestTime = ParcelHelper.readLong(parcel);
            lastUpdateTime = ParcelHelper.readLong(parcel);
        }
    }

    /**
     * A report about the current host resets failCount on success or increments it on failure. If
     * there is no current host yet, the reported host is adopted first. A success report about
     * another host re-enables its entry, and a failure report about another host is ignored.
     */
    public final void markHostStatus(String str, boolean z) {
        LogHelper.appendAndLog(new StringBuilder("markHostStatus, host=").append(str).append(", status=").append(z)
                .append(", curHost="), currentHost.host, 0, 3, "AntiBan");
        if (!StringUtils.isEmpty((CharSequence) str)) {
            if (StringUtils.isEmpty((CharSequence) currentHost.host)) {
                currentHost.host = str;
                currentHost.failCount = 0;
            }
            if (str.equals(currentHost.host)) {
                if (z) {
                    currentHost.failCount = 0;
                    return;
                } else {
                    currentHost.failCount++;
                    return;
                }
            }
            if (z) {
                synchronized (this) {
                    HostEntry hostEntry = hosts.get(str);
                    if (hostEntry != null && !hostEntry.available) {
                        hostEntry.available = true;
                        persist();
                        Log.write(0, 3, "AntiBan", "markHostStatus, update host =" + str + " status.");
                    }
                }
            }
        }
    }

    /**
     * The predicate's newHosts.remove call has a side effect: hosts already in the table are
     * removed from the caller's set, so only hosts new to the table remain to be added. Example:
     * with the table {default(0), a(6), b(6)} and newHosts {b, c}, a is dropped, b is kept, and c
     * is added as type 6.
     */
    public final boolean updateHosts(final HashSet<String> newHosts) {
        if (ParcelUtils.isEmpty(newHosts)) {
            return false;
        }
        synchronized (this) {
            boolean modified = MapUtils.removeIf(hosts, new PairPredicate() {
                @Override
                public final boolean test(Object key, Object value) {
                    String host = (String) key;
                    HostEntry hostEntry = (HostEntry) value;
                    return (!newHosts.remove(host) && hostEntry.type == 6) || StringUtils.isEmpty((CharSequence) host) || hostEntry == null;
                }
            });
            for (String host : newHosts) {
                // modified combines the removeIf result with each put's result.
                modified |= MapUtils.put(hosts, host, new HostEntry(host, 6));
            }
            return modified;
        }
    }

    /**
     * Takes effect only when forced or before the first load. After that, calls without
     * forceUpdate return false and change nothing.
     */
    public final boolean updateConfig(boolean forceUpdate, int maxFailCount, String defaultHost, Collection<HostEntry> entries) {
        if (forceUpdate || !loaded) {
            loaded = true;
            synchronized (this) {
                this.maxFailCount = Math.max(maxFailCount, 1);
                // Switches to defaultHost only when it differs, recording the previous host in
                // lastHost and starting the fail count from zero.
                if (!TextUtils.equals(defaultHost, currentHost.host)) {
                    lastHost = currentHost.host;
                    currentHost.host = "";
                    currentHost.failCount = 0;
                    currentHost.host = defaultHost;
                }
                hosts.clear();
                // The default entry is added before the configured entries, so a configured entry
                // with the same host replaces it.
                addDefaultHost();
                if (!ParcelUtils.isEmpty(entries)) {
                    for (HostEntry hostEntry : entries) {
                        MapUtils.put(hosts, hostEntry.host, hostEntry);
                    }
                }
            }
            persist();
            return true;
        }
        return false;
    }

    public static final class HostState {

        public String host;
        public int failCount;

        private HostState() {
        }
    }

    /**
     * Receives a callback that takes a pair of a Boolean and a set of host strings.
     */
    public interface FetchCallback {

        void requestHosts(ValueCallback<Pair<Boolean, HashSet<String>>> valueCallback);
    }

    /**
     * Type 0 marks the built-in default host and type 6 marks hosts added by updateHosts.
     * readFromParcel defaults available to true.
     */
    public static final class HostEntry implements StateItem {

        String host;
        int type;
        boolean available;

        public HostEntry() {
        }

        public HostEntry(String str, int i2) {
            host = str;
            type = i2;
            available = true;
        }

        @Override
        public final void writeToParcel(Parcel parcel) {
            parcel.writeString(host);
            parcel.writeInt(type);
            ParcelHelper.writeBoolean(parcel, available);
        }

        @Override
        public final void readFromParcel(Parcel parcel) {
            host = ParcelHelper.readString(parcel, "");
            type = ParcelHelper.readInt(parcel, 0);
            available = ParcelHelper.readBoolean(parcel, true);
        }

        /**
         * Two entries are equal when their hosts are equal, whatever their type or availability.
         * hashCode matches this by hashing only the host, with null treated as empty.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof HostEntry) {
                return TextUtils.equals(host, ((HostEntry) other).host);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return StringUtils.nullToEmpty(host).hashCode();
        }

        @Override
        public final String toString() {
            return "host=" + host + ", type=" + type + ", status=" + available;
        }
    }
}
