package com.fentanix.apiimpl.util;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Map implementation that is more compact than java.util.Map implementations. It is a very simple
 * hashtable that uses chained entries. The map should not be modified while an iterator is open,
 * except through the iterator's own remove method.
 */
public class UtilityMap {
    /**
     * Entry of the map
     */
    public interface Entry {
        /**
         * @return the key for this entry
         */
        public abstract Object getKey();

        /**
         * @return the value for this entry
         */
        public abstract Object getValue();

        /**
         * @return the next entry in this chain
         */
        public abstract Entry next();
    }

    /**
     * Chained extension of an entry whose member implements its own key
     */
    private static class ChainedMember extends ChainedEntry implements Entry {
        /**
         * Wraps a member that has to link to a following entry. A bare SelfKeyedMember's next() is
         * always null, so a bare member can only end a chain.
         */
        private SelfKeyedMember member;

        private ChainedMember(SelfKeyedMember memb) {
            member = memb;
        }

        /**
         * @see UtilityMap.Entry#getKey()
         */
        final public Object getKey() {
            // The key is read from the member on each call. If the membership key changes while
            // the member is stored, the entry stays in the bucket of its old hash and lookups miss
            // it.
            return member.getMembershipKey();
        }

        /**
         * @see UtilityMap.Entry#getValue()
         */
        final public Object getValue() {
            return member;
        }
    }

    /**
     * Chained extension of an entry that has its own key and value
     */
    private static class ChainedKeyValue extends ChainedEntry implements Entry {

        /**
         * The key is final; put on an existing key replaces only the value.
         */
        private final Object key;
        private Object value;

        private ChainedKeyValue(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        /**
         * @see UtilityMap.Entry#getKey()
         */
        final public Object getKey() {
            return key;
        }

        /**
         * @see UtilityMap.Entry#getValue()
         */
        final public Object getValue() {
            return value;
        }
    }

    /**
     * An Entry implemented by a member that supplies its own key, so no separate entry object is
     * needed to hold the key and value
     */
    public static abstract class SelfKeyedMember implements Entry {
        /**
         * Must be non-null, because its hashCode is called. It must also stay stable while the
         * member is in a map.
         */
        protected abstract Object getMembershipKey();

        final public Object getKey() {
            return getMembershipKey();
        }

        final public Object getValue() {
            return this;
        }

        /**
         * Always null. A bare member is always the last entry of its bucket's chain; one that must
         * link onward is wrapped in a ChainedMember.
         */
        final public Entry next() {
            return null;
        }
    }

    /**
     * Iterator for this map
     */
    private class MapIterator implements Iterator {
        /**
         * Walks buckets in index order and each chain from head to tail. next is kept one step
         * ahead, so hasNext needs no scan. iterationEpoch is compared with updateEpoch to detect
         * changes made other than through remove.
         */
        private int bucket = 0;
        private Entry current = null;
        private Entry next;
        private int iterationEpoch;

        public MapIterator() {
            iterationEpoch = updateEpoch;
            // On an empty map no bucket is found, next stays null and hasNext returns false.
            while (bucket < numBuckets) {
                if (buckets[bucket] != null) {
                    next = buckets[bucket];
                    break;
                } else {
                    bucket++;
                }
            }
        }

        /**
         * @see Iterator#hasNext()
         */
        public boolean hasNext() {
            if (iterationEpoch != updateEpoch) {
                throw new ConcurrentModificationException();
            }
            return next != null;
        }

        /**
         * @see java.util.Iterator#next()
         */
        public Object next() {
            if (iterationEpoch != updateEpoch) {
                throw new ConcurrentModificationException();
            }

            if (next == null) {
                throw new NoSuchElementException();
            }

            current = next;
            next = null;
            // A bare member or the last link ends the chain, so the scan continues with the next
            // non-empty bucket.
            if ((current instanceof ChainedEntry)
                    && (((ChainedEntry) current).nextInBucket != null)) {
                next = ((ChainedEntry) current).nextInBucket;
            } else {
                for (bucket++; bucket < numBuckets; bucket++) {
                    if (buckets[bucket] != null) {
                        next = buckets[bucket];
                        break;
                    }
                }
            }
            // Wrapped members are returned unwrapped. Every element returned is therefore a
            // SelfKeyedMember or a key/value entry, and both can be cast to Entry.
            if (current instanceof ChainedMember) {
                return ((ChainedMember) current).getValue();
            }
            return current;
        }

        /**
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            if (current == null) {
                throw new IllegalStateException();
            }
            if (iterationEpoch != updateEpoch) {
                throw new ConcurrentModificationException();
            }
            // next already points past current, and removing current only relinks its predecessor.
            // The pending next entry stays reachable.
            removeByKey(current.getKey());
            current = null;
            // Adopts the epoch bumped by this removal so the iterator stays usable. A second
            // remove before next throws IllegalStateException.
            iterationEpoch = updateEpoch;
        }
    }

    /**
     * Base for entries that can link to a successor. A null nextInBucket marks the end of the
     * chain.
     */
    private static abstract class ChainedEntry {
        /**
         * Next slot in bucket's chain
         */
        protected Entry nextInBucket;

        public final Entry next() {
            return nextInBucket;
        }

    }

    private static final int DEFAULT_INITIAL_CAPACITY = 16;
    private static final float DEFAULT_LOAD_FACTOR = 0.75F;

    /**
     * Invariants: buckets.length == numBuckets, a power of two, and hashMask == numBuckets - 1. A
     * bare SelfKeyedMember appears only as the last entry of a chain.
     */
    private Entry[] buckets; // hash buckets
    private int hashMask;
    private int numBuckets;
    private int entryCount = 0;

    private float loadFactor;
    private int expandThreshold;
    /**
     * Bumped by every structural change (add, remove, clear, expand) so open iterators fail fast.
     */
    private int updateEpoch = 0;

    /**
     * Create utility map with default initial capacity
     */
    public UtilityMap() {
        numBuckets = DEFAULT_INITIAL_CAPACITY;
        loadFactor = DEFAULT_LOAD_FACTOR;
        hashMask = numBuckets - 1;
        buckets = new Entry[numBuckets];
        // 16 * 0.75 = 12, so the table doubles when the 13th entry is added.
        expandThreshold = (int) (numBuckets * loadFactor);
    }

    /**
     * Create utility map with given initial capacity
     * 
     * @param initialCapacity
     *        Number of buckets to initially allocate
     */
    public UtilityMap(int initialCapacity) {
        this(initialCapacity, DEFAULT_LOAD_FACTOR);
    }

    /**
     * Create utility map with given initial capacity and load factor
     * 
     * @param initialCapacity
     *        Minimum number of buckets to initially allocate
     * @param loadFactor
     *        Load factor above which the hashtable is expanded
     */
    public UtilityMap(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;

        // Rounds up to a power of two so that masking the hash gives the index: 20 becomes 32
        // buckets with mask 31. Zero or less gives 1 bucket.
        for (numBuckets = 1; numBuckets < initialCapacity; numBuckets <<= 1)
            ;
        hashMask = numBuckets - 1;
        buckets = new Entry[numBuckets];
        // With one bucket and 0.75 the threshold is 0, so the first add doubles the table.
        expandThreshold = (int) (numBuckets * loadFactor);
    }

    /**
     * Add an element to the map
     * 
     * @param memb
     *        Element to add
     * @return previous value in this slot
     */
    public Object putMember(SelfKeyedMember memb) {
        Object newKey = memb.getKey();
        // The mask also maps negative hash codes into range: -1 & 15 = 15. A null key throws
        // NullPointerException.
        int bucketIndex = getKeyHashCode(newKey) & hashMask;

        if (buckets[bucketIndex] == null) {
            // An empty bucket holds the member itself with no wrapper. It ends the chain because
            // its next() is null.
            buckets[bucketIndex] = memb;
        } else {
            Entry existing = buckets[bucketIndex];
            Entry previous = null;
            while (existing != null) {
                if (keysEqual(newKey, existing.getKey())) {
                    if (existing instanceof ChainedMember) {
                        // existing is ChainedMember, replace its member
                        Object prevMember = existing.getValue();
                        ((ChainedMember) existing).member = memb;
                        return prevMember;
                    } else if (existing instanceof ChainedKeyValue) {
                        // would need to replace entry and couldn't return old value
                        throw new UnsupportedOperationException();
                    } else {
                        // Here existing is a bare member, so it is last in its chain and previous,
                        // if set, is a ChainedEntry. Putting memb in the same place keeps it last.
                        if (previous == null) {
                            // replace the entry that is currently the bucket's header
                            buckets[bucketIndex] = memb;
                        } else {
                            // replace entry that is chained to "previous" ChainedEntry
                            ((ChainedEntry) previous).nextInBucket = memb;
                        }
                    }
                    // Replacing adds no entry, so the count is unchanged and no expansion is
                    // checked.
                    return existing.getValue();
                }
                previous = existing;
                existing = existing.next();
            }
            // didn't find the key, so we need to chain
            ChainedMember newMemb = new ChainedMember(memb);
            // New entries are prepended, so order within a bucket is not insertion order.
            newMemb.nextInBucket = buckets[bucketIndex];
            buckets[bucketIndex] = newMemb;
        }

        entryCount++;
        updateEpoch++;
        if (entryCount > expandThreshold) {
            expandCapacity();
        }
        return null;
    }

    /**
     * Add an element to the map
     * 
     * @param key
     *        Key of element to add
     * @param value
     *        Value of element to add
     * @return previous value in this slot
     */
    public Object put(Object key, Object value) {
        // The key must be non-null; the value may be null.
        int bucketIndex = getKeyHashCode(key) & hashMask;

        if (buckets[bucketIndex] == null) {
            buckets[bucketIndex] = new ChainedKeyValue(key, value);
        } else {
            for (Entry e = buckets[bucketIndex]; e != null; e = e.next()) {
                if (keysEqual(key, e.getKey())) {
                    // A key already held by a self-keyed member cannot be given a key/value entry;
                    // that case throws.
                    if (e instanceof ChainedKeyValue) {
                        Object prevValue = e.getValue();
                        ((ChainedKeyValue) e).value = value;
                        return prevValue;
                    } else {
                        // entry holds a self-keyed member;
                        // would need to replace entry and return old entry
                        throw new UnsupportedOperationException();
                    }
                }
            }
            ChainedKeyValue newEntry = new ChainedKeyValue(key, value);
            newEntry.nextInBucket = buckets[bucketIndex];
            buckets[bucketIndex] = newEntry;
        }

        entryCount++;
        updateEpoch++;
        if (entryCount > expandThreshold) {
            expandCapacity();
        }
        return null;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value. containsKey
     * tells them apart.
     */
    public Object get(Object key) {
        int bucketIndex = getKeyHashCode(key) & hashMask;
        Entry e = buckets[bucketIndex];
        Object rhett = null;
        while (e != null) {
            // Puts call keysEqual(newKey, stored) and lookups call keysEqual(stored, key), so an
            // override must be symmetric.
            if (keysEqual(e.getKey(), key)) {
                rhett = e.getValue();
                break;
            }
            e = e.next();
        }
        return rhett;
    }

    /**
     * Remove an element from the map
     * 
     * @param memb
     *        Element to remove
     * 
     * @return Object removed from the table, or null if not present
     */
    public Object removeMember(SelfKeyedMember memb) {
        return removeByKey(memb.getMembershipKey());
    }

    /**
     * Remove an element from the map
     * 
     * @param key
     *        Key of element to remove
     * 
     * @return Object removed from the table, or null if not present
     */
    public Object remove(Object key) {
        return removeByKey(key);
    }

    /**
     * Search for a member of the collection
     * 
     * @param memb
     *        Member to search for
     * @return true if the object was found using the object's MembershipKey
     */
    public boolean containsMember(SelfKeyedMember memb) {
        return containsKey(memb.getMembershipKey());
    }

    /**
     * Search for a member of the collection
     * 
     * @param key
     *        Key for which to search
     * @return true if an entry with the given key was found
     */
    public boolean containsKey(Object key) {
        int bucketIndex = getKeyHashCode(key) & hashMask;
        Entry e = buckets[bucketIndex];
        boolean rhett = false;

        while (e != null) {
            if (keysEqual(e.getKey(), key)) {
                rhett = true;
                break;
            }
            e = e.next();
        }
        return rhett;
    }

    /**
     * Clear all elements from the map
     */
    public void clear() {
        // Keeps the current, possibly expanded, bucket count instead of shrinking.
        buckets = new Entry[numBuckets];
        entryCount = 0;
        updateEpoch++;
    }

    /**
     * Get the number of elements in the map
     * 
     * @return number of elements
     */
    public int size() {
        return entryCount;
    }

    /**
     * @return Iterator for the elements of the map
     */
    public Iterator getEntries() {
        return new MapIterator();
    }

    /**
     * Get the hash code for the key
     * 
     * @param key
     *        Key to hash
     * @return hash code
     */
    protected int getKeyHashCode(Object key) {
        // Overrides must agree with keysEqual. Keys that are equal must hash alike, or they land
        // in different buckets and are not found.
        return key.hashCode();
    }

    /**
     * Compare two keys
     * 
     * @param key1
     * @param key2
     * @return Equality of keys
     */
    protected boolean keysEqual(Object key1, Object key2) {
        return key1.equals(key2);
    }

    /*
     * Remove an element from the map
     * 
     * @param key Key to remove
     * 
     * @return Object removed from the table, or null if not present
     */
    private Object removeByKey(Object key) {
        Object rhett = null;
        int bucketIndex = getKeyHashCode(key) & hashMask;

        Entry e = buckets[bucketIndex];
        Entry previous = null;

        while (e != null) {
            if (keysEqual(e.getKey(), key)) {
                rhett = e.getValue();
                // The entry is unlinked by pointing its predecessor, or the bucket head, at its
                // successor.
                if (e instanceof ChainedEntry) {
                    if (previous == null) {
                        // remove from buckets header chain
                        buckets[bucketIndex] = ((ChainedEntry) e).nextInBucket;
                    } else {
                        // remove from buckets chain
                        ((ChainedEntry) previous).nextInBucket = ((ChainedEntry) e).nextInBucket;
                    }
                } else {
                    // A bare member is always last, so its predecessor, if any, is a ChainedEntry
                    // that becomes the new end.
                    if (previous == null) {
                        // remove e that is bucket header chain
                        buckets[bucketIndex] = null;
                    } else {
                        ((ChainedEntry) previous).nextInBucket = null;
                    }
                }
                updateEpoch++;
                entryCount--;
                break;
            }

            previous = e;
            e = e.next();
        }
        return rhett;
    }

    /**
     * Doubles the table and relinks every entry into the new buckets, prepending, so chain order
     * can reverse. A hash of 21 moves from bucket 5 (mask 15) to bucket 21 (mask 31).
     */
    private void expandCapacity() {
        int newNumBuckets = numBuckets << 1;
        int newHashMask = newNumBuckets - 1;
        Entry[] newBuckets = new Entry[newNumBuckets];

        for (int i = 0; i < numBuckets; i++) {
            Entry e = buckets[i];
            while (e != null) {
                int bucketIndex = getKeyHashCode(e.getKey()) & newHashMask;
                if (newBuckets[bucketIndex] == null) {
                    // First entry of the new bucket; it does not need to chain to anything.
                    if (e instanceof SelfKeyedMember) {
                        // A self-keyed member is always the last entry of its chain.
                        newBuckets[bucketIndex] = e;
                        // A bare member has no successor in the old chain, so this chain is done.
                        break;
                    } else if (e instanceof ChainedMember) {
                        // unwrap the chained member and place the bare member in the new bucket,
                        // then continue with the rest of the old chain
                        ChainedMember member = (ChainedMember) e;
                        Entry next = member.nextInBucket;
                        // The member goes in unwrapped as head of an empty bucket. Later entries
                        // are prepended before it, so it stays last.
                        newBuckets[bucketIndex] = (Entry) member.getValue();
                        e = next;
                    } else {
                        // e is ChainedKeyValue, detach it from the old chain and place it in the
                        // new bucket
                        ChainedKeyValue ckv = (ChainedKeyValue) e;
                        Entry next = ckv.nextInBucket;
                        // Cleared so the entry, now the end of the new bucket, no longer links
                        // into the old chain.
                        ckv.nextInBucket = null;
                        newBuckets[bucketIndex] = e;
                        e = next;
                    }
                } else {
                    Entry next;
                    // A bare member must be wrapped before it can link to the entries already in
                    // this bucket.
                    if (e instanceof SelfKeyedMember) {
                        // wrap into a ChainedMember so it can chain to the existing entries
                        ChainedMember cm = new ChainedMember((SelfKeyedMember) e);
                        // chain the wrapped member and place it at head of the chain
                        cm.nextInBucket = newBuckets[bucketIndex];
                        newBuckets[bucketIndex] = cm;
                        break;
                    } else if (e instanceof ChainedMember) {
                        // chain the entry and move the buckets header pointer to the new entry.
                        ChainedMember cm = (ChainedMember) e;
                        next = cm.nextInBucket;
                        cm.nextInBucket = newBuckets[bucketIndex];
                        newBuckets[bucketIndex] = cm;
                        e = next;
                    } else {
                        // e is ChainedKeyValue
                        // chain the entry and move the buckets header pointer to the new entry.
                        ChainedKeyValue ckv = (ChainedKeyValue) e;
                        next = ckv.nextInBucket;
                        ckv.nextInBucket = newBuckets[bucketIndex];
                        newBuckets[bucketIndex] = e;
                        e = next;
                    }
                }
            }
        }

        numBuckets = newNumBuckets;
        expandThreshold = (int) (numBuckets * loadFactor);
        hashMask = newHashMask;
        buckets = newBuckets;
        // Bucket indexes have changed, so open iterators must fail.
        updateEpoch++;
    }

}
