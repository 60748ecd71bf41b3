/*
 * Keeps Entry objects in a HashMap by key and links each one into two circular doubly linked lists
 * with sentinel heads: an LRU list ordered oldest first, used to enforce a size limit, and a TTL
 * list sorted by ascending expiry. put adds an entry to the map and both lists, get checks expiry
 * and moves the entry to the LRU tail, and remove(Entry) unlinks it everywhere before passing it
 * to a Removed queue for reuse. When the LRU list overflows, the oldest entry is either dropped
 * or, in soft mode, its value is moved into a SoftReference. Entries whose referents the collector
 * has cleared are purged on the next scrub.
 */
package com.fentanix.apiimpl.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map with LRU, SoftReference, synchronous TTL and absolute expirations, and
 * pluggable recycle pattern that simplifies re-use of removed entries to avoid
 * repeated construction of their fields.
 */
public class CacheMap {
    /**
     * attach and detach keep this map and each entry's map field in step, so entry.map == this
     * marks membership for the queues.
     */
    private final Map entries = new HashMap(); // {Object => Entry}
    private boolean enabled = true;
    /**
     * Fixed entries never join the LRU list, so the size limit never evicts them, but they still
     * expire by TTL.
     */
    private boolean fixed = false;
    /**
     * Removed.NULL has no head, so removed entries are dropped until setRemoved installs a real
     * queue.
     */
    private Removed removed = Removed.NULL;
    /**
     * These are package-visible so the Entry setters can re-queue an entry that is already in this
     * map.
     */
    final LRUQueue lru = new LRUQueue(this);
    final TTLQueue ttl = new TTLQueue(this);

    /**
     * Each entry carries its own links for both lists, so it can sit in the LRU list (or a Removed
     * queue, which reuses those links) and the TTL list at once; a self-link means the entry is
     * not in that list.
     */
    public static class Entry {
        CacheMap map;
        final Object key;
        /**
         * Null while the value is held only through reference after a soft eviction.
         */
        Object value;
        Reference reference;
        /**
         * 0 means the expiry is taken from the map's TTL when the entry is queued; Long.MAX_VALUE
         * means it never expires.
         */
        long expiry;
        boolean fixed;
        Entry lruNext = this;
        Entry lruPrev = this;
        Entry ttlNext = this;
        Entry ttlPrev = this;

        /**
         * Sentinel head: it has no key, is fixed, and never expires, and that maximal expiry is
         * what stops the sorted TTL walks.
         */
        Entry(CacheMap map) {
            this.map = map;
            this.key = null;
            this.expiry = Long.MAX_VALUE;
            this.fixed = true;
        }

        public Entry(Object key, Object value) {
            this(key, value, 0);
        }

        public Entry(Object key, Object value, long expiry) {
            this(key, value, expiry, false);
        }

        public Entry(Object key, Object value, long expiry, boolean fixed) {
            if (key == null) throw new NullPointerException("key == null");
            if (value == null) throw new NullPointerException("value == null");

            this.key = key;
            this.value = value;
            this.expiry = expiry;
            this.fixed = fixed;
        }

        public CacheMap getMap() {
            return map;
        }

        public Object getKey() {
            return key;
        }

        public long getExpiry() {
            return expiry;
        }

        public boolean isFixed() {
            return fixed;
        }

        /**
         * True while the entry is in a map or linked into an LRU-style list, including a Removed
         * queue; put and Removed.add both refuse such entries.
         */
        boolean isQueued() {
            return map != null || lruNext != this;
        }

        boolean isExpired() {
            return expiry <= time();
        }

        /**
         * After a soft eviction the value is read back from the SoftReference; if the collector
         * has cleared it, the entry removes itself from its map and null is returned.
         */
        public Object getValue() {
            Object value = this.value;
            if (value == null && reference != null) {
                value = reference.get();
                if (value == null) map.remove(this);
            }
            return value;
        }

        public void setExpiry(long expiry) {
            // Inside a map the TTL list must be re-sorted; an expiry of 0 is then recomputed from
            // the map's current TTL.
            if (map == null) this.expiry = expiry;
            else map.ttl.setExpiry(this, expiry);
        }

        public void setFixed(boolean fixed) {
            // A false result means the soft value was collected or the entry cannot be re-queued,
            // so the entry leaves the map.
            if (map == null) this.fixed = fixed;
            else if (!map.lru.setFixed(this, fixed)) map.remove(this);
        }

        public void remove() {
            if (map != null) map.remove(this);
        }

        /**
         * Equality and hash depend only on the key, matching how entries are looked up in the
         * HashMap.
         */
        public boolean equals(Object o) {
            return o == this || o instanceof Entry && key.equals(((Entry) o).key);
        }

        public int hashCode() {
            return key.hashCode();
        }

        public String toString() {
            return "{" +
                "key=" + key +
                ", value=" + value +
                ", reference=@" + Integer.toHexString(System.identityHashCode(reference)) +
                ", expiry=" + (expiry == Long.MAX_VALUE ? "none" : String.valueOf(expiry)) +
                ", fixed=" + fixed +
                '}';
        }
    }

    /**
     * Attach inserts before the given node, so attaching at head appends at the tail and
     * head.lruNext is always the oldest entry.
     */
    private static abstract class Queue {
        final CacheMap map;
        final Entry head;

        Queue(CacheMap map, Entry head) {
            this.map = map;
            this.head = head;
        }

        boolean isQueued(Entry entry) {
            return entry.map == map && entry.lruNext != entry;
        }

        final void attach(Entry entry) {
            attach(entry, head);
        }

        void attach(Entry entry, Entry next) {
            entry.lruNext = next;
            entry.lruPrev = next.lruPrev;
            next.lruPrev.lruNext = entry;
            next.lruPrev = entry;
        }

        /**
         * Self-linking after the splice is what the isQueued checks rely on.
         */
        void detach(Entry entry) {
            entry.lruPrev.lruNext = entry.lruNext;
            entry.lruNext.lruPrev = entry.lruPrev;
            entry.lruPrev = entry;
            entry.lruNext = entry;
        }

        public String toString() {
            if (head == null) return "null";
            StringBuffer b = new StringBuffer(1024).append('[');
            // Each subclass fills only one of these two chains from its head, so the other loop
            // prints nothing.
            for (Entry e = head.lruNext; e != head; e = e.lruNext) b.append(e).append(", ");
            for (Entry e = head.ttlNext; e != head; e = e.ttlNext) b.append(e).append(", ");
            if (b.length() > 1) b.setLength(b.length() - 2);
            return b.append(']').toString();
        }
    }

    private static final class TTLQueue extends Queue {
        /**
         * Milliseconds added to time() for entries with expiry 0.
         */
        long duration = Long.MAX_VALUE;

        TTLQueue(CacheMap map) {
            super(map, new Entry(map));
        }

        void setExpiry(Entry entry, long expiry) {
            entry.expiry = expiry;
            enqueue(entry);
        }

        void enqueue(Entry entry) {
            dequeue(entry);

            // Example: duration 1000 at time 5000 gives 6000; a negative duration gives time()
            // itself, so the entry is already expired; the default MAX_VALUE overflows to a
            // negative sum and is mapped to Long.MAX_VALUE.
            if (entry.expiry == 0) {
                long expiry = time() + (duration < 0 ? 0 : duration);
                entry.expiry = expiry > 0 ? expiry : Long.MAX_VALUE;
            }

            long expiry;
            // Entries that never expire stay out of the list so scrub never visits them; an expiry
            // no later than the current front (or any expiry in an empty list, whose head has
            // Long.MAX_VALUE) goes to the front.
            if ((expiry = entry.expiry) == Long.MAX_VALUE) // no ttl
                ;
            else if (expiry <= head.ttlNext.expiry) attach(entry, head.ttlNext);
            else {
                // Walks back from the tail while the previous expiry is greater, keeping the list
                // ascending with ties in insertion order. Example: for expiries 10, 20, 30, a new
                // 20 passes 30 and links between 20 and 30.
                Entry queued = head;
                while (expiry < queued.ttlPrev.expiry) queued = queued.ttlPrev;
                attach(entry, queued);
            }
        }

        void dequeue(Entry entry) {
            if (!isQueued(entry)) return;
            detach(entry);
        }

        boolean isQueued(Entry entry) {
            return entry.map == map && entry.ttlNext != entry;
        }

        /**
         * Because the list is sorted, removing from the front stops at the first unexpired entry;
         * e is re-read from head because remove unlinks it.
         */
        void scrub() {
            long time = time();
            Entry e = head.ttlNext;
            while (e.expiry <= time && e != head) {
                map.remove(e);
                e = head.ttlNext;
            }
        }

        /**
         * Same splice as the base class but on the ttl links, so TTL order never disturbs LRU
         * order.
         */
        void attach(Entry entry, Entry next) {
            entry.ttlNext = next;
            entry.ttlPrev = next.ttlPrev;
            next.ttlPrev.ttlNext = entry;
            next.ttlPrev = entry;
        }

        void detach(Entry entry) {
            entry.ttlPrev.ttlNext = entry.ttlNext;
            entry.ttlNext.ttlPrev = entry.ttlPrev;
            entry.ttlPrev = entry;
            entry.ttlNext = entry;
        }

        public String toString() {
            return "{duration=" + (duration == Long.MAX_VALUE ? "max" : String.valueOf(duration)) + ", entries=" + super.toString() + '}';
        }
    }

    private static final class LRUQueue extends Queue {
        /**
         * Counts only entries linked in the LRU list; fixed and softened entries are excluded.
         */
        int size = 0;
        /**
         * With max <= 0, nothing is linked, and each unfixed entry is either soft-referenced at
         * once or rejected.
         */
        int max = Integer.MAX_VALUE;
        boolean soft = false;
        private final ReferenceQueue released = new ReferenceQueue();

        LRUQueue(CacheMap map) {
            super(map, new Entry(map));
        }

        void setMax(int max) {
            this.max = max;
            scrub();
        }

        /**
         * Returns false when the soft value was already collected; otherwise the entry is unlinked
         * and queued again under the new flag.
         */
        boolean setFixed(Entry entry, boolean fixed) {
            if (entry.fixed == fixed) return true;
            if (!dequeue(entry)) return false;
            entry.fixed = fixed;
            return enqueue(entry);
        }

        boolean touch(Entry entry) {
            // In pure soft mode a softened entry stays softened and is live while its referent
            // survives; otherwise enqueue moves the entry to the tail and restores any strong
            // value.
            if (max <= 0 && soft && entry.reference != null) {
                return entry.reference.get() != null;
            } else return enqueue(entry);
        }

        /**
         * False means the entry cannot be kept: its soft value was collected, or max <= 0 and soft
         * mode is off.
         */
        boolean enqueue(Entry entry) {
            if (!dequeue(entry)) return false;

            if (entry.fixed) return true;

            if (max > 0) {
                attach(entry);
                return true;
            } else return reference(entry);
        }

        /**
         * Leaves the entry unlinked and strongly held, and reports whether it still has a value;
         * an unlinked fresh entry counts only when its value is non-null.
         */
        boolean dequeue(Entry entry) {
            if (entry.fixed) return true;
            else if (entry.reference != null) return dereference(entry);
            else if (isQueued(entry)) {
                detach(entry);
                return true;
            } else return entry.value != null;
        }

        private boolean reference(Entry entry) {
            // Without soft mode nothing changes, and the false result makes the caller drop the
            // entry.
            if (!soft) return false;
            entry.reference = new Reference(entry, released);
            entry.value = null;
            return true;
        }

        private boolean dereference(Entry entry) {
            entry.value = entry.reference.get();
            entry.reference = null;
            return entry.value != null;
        }

        void attach(Entry entry, Entry next) {
            super.attach(entry, next);
            // Example: with max 2 and two linked entries, a third attach makes size 3 and softens
            // the oldest, which becomes soft-referenced or leaves the map.
            if (++size > max) soften(head.lruNext);
        }

        void detach(Entry entry) {
            super.detach(entry);
            size--;
        }

        void scrub() {
            for (Reference reference = (Reference) released.poll(); reference != null;
                 reference = (Reference) released.poll()) {
                // A null reference means dereference already ran for this entry, so this cleared
                // referent no longer matters to it.
                if (reference.entry.reference != null) {
                    map.remove(reference.entry);
                }
            }

            // Trims after a lowered limit; soften unlinks the oldest each pass, so size drops by
            // one.
            while (size > max && head.lruNext != head) {
                soften(head.lruNext);
            }
        }

        private void soften(Entry entry) {
            // If either step fails (value gone, or soft mode off), the entry is removed from the
            // map instead.
            if (!dequeue(entry) || !reference(entry)) map.remove(entry);
        }

        public String toString() {
            return "{" +
                "size=" + size +
                ", max=" + (max == Integer.MAX_VALUE ? "none" : String.valueOf(max)) +
                ", soft=" + soft +
                ", entries=" + super.toString() +
                '}';
        }
    }

    private static final class Reference extends SoftReference {
        /**
         * Back pointer so a cleared reference polled from released leads to its entry.
         */
        final Entry entry;

        Reference(Entry entry, ReferenceQueue released) {
            super(entry.value, released);
            this.entry = entry;
        }
    }

    /**
     * Entries waiting here are linked through their lru links, so isQueued stays true and put
     * rejects them until poll hands them back.
     */
    public static class Removed extends Queue {
        public static final Removed NULL = new Removed(0);

        private Removed(int x) {
            super(null, null);
        }

        public Removed() {
            super(null, new Entry(null));
        }

        public Entry poll() {
            // Returns the earliest added entry, already unlinked.
            if (head == null || head.lruNext == head) return null;
            Entry entry = head.lruNext;
            detach(entry);
            return entry;
        }

        public void add(Entry entry) {
            // remove(Entry) meets this by clearing entry.map before it adds the entry.
            if (entry.isQueued()) throw new IllegalStateException("entry.queued");
            if (head == null) return;
            attach(entry);
        }

        public void clear() {
            if (head == null) return;
            while (head.lruNext != head) detach(head.lruNext);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSize() {
        return entries.size();
    }

    public Removed getRemoved() {
        return removed;
    }

    public void setFixedOnPut(boolean enabled) {
        this.fixed = enabled;
    }

    public boolean isFixedOnPut() {
        return fixed;
    }

    public long getTTL() {
        return ttl.duration;
    }

    /**
     * Only entries queued later with expiry 0 use the new duration; existing expiries stay as they
     * are.
     */
    public void setTTL(long duration) {
        ttl.duration = duration;
    }

    public int getLRUMaxSize() {
        return lru.max;
    }

    public void setLRUMaxSize(int max) {
        // setMax scrubs at once, so lowering the limit immediately softens or evicts the oldest
        // entries.
        lru.setMax(max);
    }

    public boolean isLRUSoft() {
        return lru.soft;
    }

    public void setLRUSoft(boolean soft) {
        lru.soft = soft;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) clear();
    }

    public void setRemoved(Removed queue) {
        removed = queue != null ? queue : Removed.NULL;
    }

    public Entry get(Object key) {
        Entry entry = key == null ? null : (Entry) entries.get(key);
        if (entry == null) return null;
        // An expired entry, or a softened one whose value was collected, is removed on lookup
        // instead of being returned.
        if (!entry.isExpired() && lru.touch(entry)) return entry;
        remove(entry);
        return null;
    }

    public boolean put(Entry entry) {
        // Rejects entries that are already queued or recycled, softened (null value), or offered
        // while disabled; any existing entry with the same key is removed first.
        if (!entry.isQueued() && entry.value != null && enabled) {
            remove(entry.key);

            if (fixed) entry.fixed = true;

            attach(entry);

            // If the LRU queue refuses the entry, it leaves the map again without going to the
            // Removed queue.
            if (!lru.enqueue(entry)) {
                detach(entry);
                return false;
            }

            ttl.enqueue(entry);

            return true;
        } else return false;
    }

    public Entry remove(Object key) {
        scrub();

        Entry entry = key == null ? null : (Entry) entries.get(key);
        if (entry == null) return null;

        remove(entry);

        // A null value means the soft referent was already collected, so nothing usable is
        // returned.
        return entry.value == null ? null : entry;
    }

    void remove(Entry entry) {
        // Both dequeues compare entry.map with this map, so they must run before detach clears it,
        // and Removed.add needs it cleared; lru.dequeue also restores a softened value.
        lru.dequeue(entry);
        ttl.dequeue(entry);
        detach(entry);
        removed.add(entry);
    }

    private void attach(Entry entry) {
        entries.put(entry.key, entry);
        entry.map = this;
    }

    private void detach(Entry entry) {
        entries.remove(entry.key);
        entry.map = null;
    }

    public void scrub() {
        lru.scrub();
        ttl.scrub();
    }

    public void clear() {
        if (entries.size() == 0) return;
        Collection all = entries.values();
        // The values are copied first because remove changes the HashMap.
        Entry[] es = (Entry[]) all.toArray(new Entry[all.size()]);
        for (int i = 0; i < es.length; i++) {
            remove(es[i]);
        }
        // Drains references queued by evicted entries, then discards the recycled entries.
        lru.scrub();
        removed.clear();
    }

    public Object getValue(Object key) {
        Entry entry = get(key);
        return entry == null ? null : entry.getValue();
    }

    public boolean putValue(Object key, Object value) {
        return put(new Entry(key, value));
    }

    public Object removeValue(Object key) {
        Entry removed = remove(key);
        return removed == null ? null : removed.getValue();
    }

    public Object[] getKeys() {
        // Scrubbing first keeps expired and collected entries out of the result.
        scrub();
        return entries.keySet().toArray();
    }

    public Entry[] getEntries() {
        scrub();
        Collection all = entries.values();
        return (Entry[]) all.toArray(new Entry[all.size()]);
    }

    public Object[] getValues() {
        Entry[] es = getEntries();
        List list = new ArrayList(es.length);
        for (int i = 0; i < es.length; i++) {
            // Softened entries whose referents were collected are skipped, and getValue removes
            // them from the map.
            Object value = es[i].getValue();
            if (value != null) list.add(value);
        }
        return list.toArray();
    }

    public static long time() {
        return System.currentTimeMillis();
    }

    public String toString() {
        return "{" +
            "enabled=" + enabled +
            ", fixed=" + fixed +
            ", entries=" + entries +
            ", lru=" + lru +
            ", ttl=" + ttl +
            ", removed=" + removed +
            '}';
    }
}
