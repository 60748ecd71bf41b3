package com.fentanix.apiimpl.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A cache for contexts.
 * 
 * <p>
 * The context is <em>some object</em>. The object is <em>some object related to
 * the context</em>. The key is <em>(context, object)</em>. The context can be
 * another ContextKey reference if there is some object hierarchy. All the
 * entries associated with a context can be found using {@link #getKeys(Object)
 * getKeys()}. All the entries can be removed by using
 * {@link #removeValues(Object) removeValues()}. That makes it possible to
 * remove the entire context at a higher level by calling
 * {@link #remove(ContextKey) remove()} and
 * {@link #removeValues(Object) removeValues()}.
 * 
 * <p>
 * The value can be anything.
 * 
 * <h3>Algorithm</h3>
 * <ul>
 * <li>Key is <em>(a,b)</em>
 * <li><em>a</em> is itself a key or <em>context</em>.
 * <li>A <em>contexts set</em> is all parents rooted to the top-most
 * <em>{(a,b)}</em>.
 * <li><em>(a,b)</em> is associated with <em>[a => {b}]</em>.
 * </ul>
 * 
 * <h3>Example</h3>
 * 
 * <pre>
 * +---------------------+         +--------------+
 * | a            | [b]  |         | a  | value   |
 * +---------------------+         +--------------+
 * | {a,b}        | {b}  |         | {a,b}| value   |
 * | {a,c}        | {c}  |         | {a,c}| value   |
 * | {{d,a},b}    | {b}  |         | {{d,a},b}| value   |
 * | {{d,a},c}    | {c}  |         | {{d,a},c}| value   |
 * | {{e,{d,a}},b}| {b}  |         | {{e,{d,a}},b}| value   |
 * | {{e,{d,a}},c}| {c}  |         | {{e,{d,a}},c}| value   |
 * </pre>
 * 
 */

public class ContextMap implements ContextEntries.Values {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    private final Map values;

    private final ContextEntries entries;

    // -------------------------------------------------------------------------
    // ContextMap
    // -------------------------------------------------------------------------

    public ContextMap() {
        values = new HashMap();
        entries = new ContextEntries(this);
    }

    /**
     * Returns the value for the key.
     */

    public Object get(ContextKey key) {
        return key == null ? null : values.get(key);
    }

    /**
     * Puts the value for the key. On the first entry for the key, the entry
     * is indexed by context and object.
     */

    public Object put(ContextKey key, Object value) {
        if (key == null) {
            // Null values are refused because remove() uses a null return to mean the key was
            // absent.
            throw new NullPointerException("key == null");
        } else if (value == null) {
            throw new NullPointerException("value == null");
        }
        Object old = values.put(key, value);
        // Replacing a value skips indexing, since the key was indexed on its first put.
        if (old != null) {
            return old;
        }
        entries.put(key);
        return null;
    }

    /**
     * Removes the key.
     */

    public Object remove(ContextKey key) {
        Object value = key == null ? null : values.remove(key);
        if (value == null) { // didn't exist
            return null;
        }
        // The value is removed first, so ContextEntries.remove sees the key as gone through
        // containsKey and may unindex empty parents.
        entries.remove(key);
        return value;
    }

    /**
     * Returns whether the key exists.
     */

    public boolean containsKey(Object key) {
        return values.containsKey(key);
    }

    /**
     * Returns the set of keys in the map.
     */

    public ContextKey[] getKeys() {
        Set keys = values.keySet();
        return (ContextKey[]) keys.toArray(
                new ContextKey[keys.size()]);
    }

    /**
     * Returns the set of keys for the context.
     */

    public ContextKey[] getKeys(Object context) {
        return entries.getKeys(context);
    }

    /**
     * Returns all the values for the context.
     */

    public Object[] getValues(Object context) {
        ContextKey[] keys = getKeys(context);
        if (keys == null) {
            return null;
        }

        // getKeys returned only keys still present, so every slot here holds a value.
        Map values = this.values;
        Object[] result = new Object[keys.length];
        for (int i = result.length - 1; i >= 0; i--) {
            result[i] = values.get(keys[i]);
        }
        return result;
    }

    /**
     * Removes all the values for the context.
     */

    public void removeValues(Object context) {
        ContextKey[] keys = getKeys(context);
        if (keys == null) {
            return;
        }
        // The keys are copied into an array first, so removing entries does not disturb the index
        // being walked.
        for (int i = keys.length - 1; i >= 0; i--) {
            remove(keys[i]);
        }
    }

    /**
     * Returns the indexed key for the context and object, or null if there is
     * none.
     */

    public ContextKey find(Object context, Object object) {
        return entries.find(context, object);
    }

    /**
     * Returns the indexed key for the context and object. If not found, returns
     * a new <code>{context, object}</code> but does <em>not</em> add it to the
     * contexts map.
     */

    public ContextKey make(Object context, Object object) {
        return entries.make(context, object);
    }

    /**
     * Returns the current number of entries.
     */

    public int size() {
        return values.size();
    }

    /**
     * Clears all the values and indexes.
     */

    public void clear() {
        values.clear();
        entries.clear();
    }

    // -------------------------------------------------------------------------
    // Object
    // -------------------------------------------------------------------------

    public String toString() {
        return "{values=" + values + ", entries=" + entries + '}';
    }

} // ContextMap
