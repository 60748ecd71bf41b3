package com.fentanix.apiimpl.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A map of contextual entries for the cache map.
 * 
 * <p>
 * The context is <em>some object</em>. The object is <em>some object related to
 * the context</em>. The key is <em>(context, object)</em>. The context can be
 * another ContextKey reference if there is some object hierarchy. All the
 * entries associated with a context can be found using {@link #getKeys(Object)
 * getKeys()}. This makes it possible to remove the entire context at a higher
 * level by calling {@link #remove(ContextKey) remove()} more than once.
 * 
 * <h3>Algorithm</h3>
 * <ul>
 * <li>Key is <em>(a,b)</em>
 * <li><em>a</em> is itself a key or <em>parent</em>.
 * <li>A <em>contexts set</em> is all parents rooted to the top-most
 * <em>{(a,b)}</em>.
 * <li><em>(a,b)</em> is associated with <em>[a => {b}]</em>.
 * </ul>
 * 
 * <h3>Example</h3>
 * 
 * <pre>
 * +---------------------+
 * | a            | [b]  |
 * +---------------------+
 * | {a,b}        | {b}  |
 * | {a,c}        | {c}  |
 * | {{d,a},b}    | {b}  |
 * | {{d,a},c}    | {c}  |
 * | {{e,{d,a}},b}| {b}  |
 * | {{e,{d,a}},c}| {c}  |
 * </pre>
 * 
 */

public class ContextEntries {

    // -------------------------------------------------------------------------
    // Values
    // -------------------------------------------------------------------------

    /**
     * An adapter for a key->value map.
     */

    public static interface Values {

        /**
         * Returns whether a value for the key exists.
         */

        public boolean containsKey(Object key);
    }

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /**
     * Map of contexts.
     */

    private final Map entries;

    /**
     * The value provider. The list of entries that are returned by
     * {@link #getKeys(Object)} should be a subset of the keys available from
     * {@link Values#containsKey(Object)}.
     */

    private final Values values;

    // -------------------------------------------------------------------------
    // ContextEntries
    // -------------------------------------------------------------------------

    /**
     * Sets the set of values that is used when fetching the {@link #getKeys(
     * Object) keys}.
     */

    public ContextEntries(Values values) {
        entries = new HashMap();
        this.values = values;
    }

    /**
     * Indexes the key by its context, and recursively the parent keys.
     */

    public void put(ContextKey key) {
        Map entries = this.entries;
        Object context;
        for (;;) {
            context = key.getContext();
            Object object = key.getObject();
            Map values = (Map) entries.get(context);
            if (values == null) { // first value for context
                values = new HashMap();
                entries.put(context, values);
            }
            // Parents are indexed only when the child is new; if the object was already present
            // the chain above is already indexed, which also stops the loop.
            if (values.put(object, key) == null &&
                    context instanceof ContextKey) {
                key = (ContextKey) context;
            } else {
                break; // key already indexed or top-level context
            }
        }
    }

    /**
     * Removes the context if no more entries. Removes all parent entries if no
     * cached values exist.
     */

    public void remove(ContextKey key) {
        Map entries = this.entries;
        Object context;
        // The walk up stops at a key that is still a context of other entries or still has a
        // cached value, so shared parents stay indexed.
        while (!entries.containsKey(key) && !values.containsKey(key)) {
            context = key.getContext();
            Object object = key.getObject();
            Map values = (Map) entries.get(context);
            if (values != null) {
                values.remove(object);
                if (values.size() == 0) { // no more entries
                    entries.remove(context);
                }
            }
            if (context instanceof ContextKey) {
                key = (ContextKey) context;
            } else {
                break;
            }
        }
    }

    /**
     * Returns all the entries for the context.
     */

    public ContextKey[] getKeys(Object context) {
        Map entries = (Map) this.entries.get(context);
        if (entries == null) {
            return null;
        }

        List keys = new ArrayList();
        for (Iterator i = entries.values().iterator(); i.hasNext();) {
            Object key = i.next();
            // Keys whose values were evicted are filtered out here, so the result can be shorter
            // than the index or empty, but is null only when the context is unknown.
            if (values.containsKey(key)) {
                keys.add(key);
            }
        }

        return (ContextKey[]) keys.toArray(
                new ContextKey[keys.size()]);
    }

    /**
     * Returns the indexed key for the context and object, or null if there is
     * none.
     */

    public ContextKey find(Object context, Object object) {
        // A null context is never indexed, and HashMap would accept a null key, so it is refused
        // before lookup.
        if (context == null) {
            return null;
        }
        Map entries = (Map) this.entries.get(context);
        return entries == null ? null : (ContextKey) entries.get(object);
    }

    /**
     * Returns the indexed key for the context and object. If not found, returns
     * a new <code>{context, object}</code> but does <em>not</em> add it to the
     * contexts map.
     */

    public ContextKey make(Object context, Object object) {
        ContextKey key = find(context, object);
        // The new key is not indexed; it only gains an index once put into the cache.
        return key == null ? new ContextKey(context, object) : key;
    }

    /**
     * Delegates to {@link Map#clear()}.
     */

    public void clear() {
        entries.clear();
    }

    // -------------------------------------------------------------------------
    // Object
    // -------------------------------------------------------------------------

    public String toString() {
        return entries.toString();
    }

} // ContextEntries
