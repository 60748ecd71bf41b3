package com.fentanix.apiimpl.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of nonces whose entries age out after a time to live.
 */
public class NonceCache extends LinkedHashMap {

    private static final BaseLogger logger = BaseLogger.getBaseLogger(NonceCache.class, SubSystem.Security);

    private long timeToLiveMillisecs;
    private int maxCapacity = 0;

    /**
     * Passed as accessOrder to LinkedHashMap, so iteration follows insertion order and a lookup
     * does not move an entry; the age scan depends on this.
     */
    private static final boolean INSERTION_ORDER_MODE = false;

    /**
     * Default constructor.
     */
    protected NonceCache() {
        super();
    }

    /**
     * Constructor.
     *
     * @param initialCapacity The initial capacity of the table.
     * @param timeToLiveSeconds The maximum time(in seconds) in the cache for a nonce entry.
     */
    NonceCache(int initialCapacity, long timeToLiveSeconds) {
        super(initialCapacity, .75f, INSERTION_ORDER_MODE);
        if (logger.isInfoEnabled()) {
            logger.info("NonceCache initialized: initial capacity = " + Integer.toString(initialCapacity) +
                    ", max capacity = not limited" + ", time to live(seconds) = " + Long.toString(timeToLiveSeconds));
        }
        // A time to live of 60 seconds becomes 60000 here; a value of zero makes every entry old
        // enough to age out on the next put.
        this.timeToLiveMillisecs = timeToLiveSeconds * 1000;
    }

    /**
     * Constructor with max capacity setting.
     *
     * @param initialCapacity The initial capacity of the table.
     * @param maxCapacity The maximum capacity of the table.
     * @param timeToLiveSeconds The maximum time(in seconds) in the cache for a nonce entry.
     */
    NonceCache(int initialCapacity, int maxCapacity, long timeToLiveSeconds) {
        super(initialCapacity, .75f, INSERTION_ORDER_MODE);
        if (logger.isInfoEnabled()) {
            logger.info("NonceCache initialized: initial capacity = " + Integer.toString(initialCapacity) +
                    ", max capacity = " + Integer.toString(maxCapacity) +
                    ", time to live(seconds) = " + Long.toString(timeToLiveSeconds));
        }
        this.timeToLiveMillisecs = timeToLiveSeconds * 1000;
        this.maxCapacity = maxCapacity;
    }

    /**
     * Returns true if this map should remove its eldest entry.
     * This method is invoked by the put and putAll methods after inserting a new entry into the map.
     * Nonces older than timeToLive are removed here, and one is removed when max capacity is reached.
     *
     * @param eldest - The least recently inserted entry in the map.
     * @return True if eldest entry should be removed, false otherwise.
     */
    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        Object val = null;
        if (eldest != null) {
            val = eldest.getValue();
        }
        if (val != null && val instanceof Long) {
            long now = System.currentTimeMillis();
            boolean isAtCapacity = false;
            // Once size reaches maxCapacity, an entry is removed whatever its age, so a newer
            // nonce can still push out a young one.
            if (maxCapacity > 0 && size() >= maxCapacity) {
                isAtCapacity = true;
            } else if (now - ((Long) val) < timeToLiveMillisecs) {
                return false;
            }
            // look for other nonces to remove also. Since this cache is a LinkedHashMap in insertion order,
            // we can loop through the map and stop at the first nonce young enough to keep.
            Iterator it = keySet().iterator();
            while (it.hasNext()) {
                // Keys and values are cast to Long; any other type stored in the map fails here
                // with a ClassCastException.
                Long key = (Long) it.next();
                Long startInCache = (Long) get(key);
                if (isAtCapacity) {
                    it.remove();
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("Nonce removed from cache(max capacity exceeded): " + eldest.getKey());
                    }
                    // only let 1 eldest nonce out.
                    isAtCapacity = false;
                } else if ((now - startInCache) < timeToLiveMillisecs) {
                    break;
                } else {
                    it.remove();
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("Nonce removed from cache(aged out): " + key);
                    }
                }
            }
            // Aged-out entries have already been removed through the iterator, so this returns
            // false to keep the map from removing the eldest a second time.
            return false;
        }
        // Reached when the eldest value is null or not a Long; such an entry is always removed.
        return true;
    }
}
