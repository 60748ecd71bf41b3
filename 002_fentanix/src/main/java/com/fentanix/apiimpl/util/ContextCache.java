package com.fentanix.apiimpl.util;

/**
 * A map between object keys and values, with context caching and relationships.
 * Contexts are managed by a {@link ContextEntries}. Aliases are managed by a
 * {@link AliasMap}. Values are managed by a {@link CacheMap}.
 * 
 * <p>
 * If <em>disabled</em>, current values, aliases and contexts are cleared.
 */

public class ContextCache implements ContextEntries.Values {

    /**
     * Key parent->child relationships.
     */

    private ContextEntries contexts;

    /**
     * Alias->key mappings.
     */

    private AliasMap aliases;

    /**
     * Key->value mappings.
     */

    private final CacheMap values;

    /**
     * Receives the entries removed from the values map.
     */

    private final CacheMap.Removed removed;

    /**
     * Collects the removed entries polled from {@link #removed}. See
     * {@link #setRemoved(CacheMap.Removed)}.
     */

    private CacheMap.Removed saved = CacheMap.Removed.NULL;

    // -------------------------------------------------------------------------
    //
    // ContextCache -
    //
    // -------------------------------------------------------------------------

    public ContextCache() {
        // The removal queue is created first and handed to the values map, so every entry the map
        // drops is queued here until poll() cleans its aliases and contexts.
        removed = new CacheMap.Removed();
        values = new CacheMap();
        values.setRemoved(removed);
    }

    // -------------------------------------------------------------------------
    // Owner
    // -------------------------------------------------------------------------

    public boolean isEnabled() {
        return values.isEnabled();
    }

    /**
     * If set to disabled clears the cache.
     */

    public void setEnabled(boolean enabled) {
        values.setEnabled(enabled);
        if (!enabled) {
            // Clearing drops aliases and contexts too, and empties the saved set, not only the
            // values.
            clear();
        }
    }

    /**
     * Sets the maximum number of aliases.
     */

    public void setMaxAliases(int maxAliases) {
        aliases().setMaxAliases(maxAliases);
    }

    public int getMaxAliases() {
        return aliases().getMaxAliases();
    }

    /**
     * Returns the current TTL.
     */

    public long getTTL() {
        return values.getTTL();
    }

    /**
     * Sets the new TTL. Does <em>not</em> clean other cached values.
     */

    public void setTTL(long ttl) {
        values.setTTL(ttl);
    }

    /**
     * Returns the current max number of entries.
     */

    public int getLRUMaxSize() {
        return values.getLRUMaxSize();
    }

    /**
     * Sets the new max number of entries. Does <em>not</em> clean other cached
     * values.
     */

    public void setLRUMaxSize(int maxSize) {
        values.setLRUMaxSize(maxSize);
    }

    /**
     * Returns whether the cache uses soft references for LRU unused entries.
     */

    public boolean isLRUSoft() {
        return values.isLRUSoft();
    }

    /**
     * Sets whether the cache uses soft references for LRU unused entries.
     */

    public void setLRUSoft(boolean soft) {
        values.setLRUSoft(soft);
    }

    /**
     * Returns whether each insertion sets the TTL start time.
     */

    public boolean isFixedOnPut() {
        return values.isFixedOnPut();
    }

    /**
     * Sets whether each insertion sets the TTL start time.
     */

    public void setFixedOnPut(boolean fixed) {
        values.setFixedOnPut(fixed);
    }

    // -------------------------------------------------------------------------
    // Opaque
    // -------------------------------------------------------------------------

    /**
     * Polls the pending removed entries and returns the set of entries removed
     * so far. Returns the {@link CacheMap.Removed#NULL} instance if no set was
     * provided.
     */

    public CacheMap.Removed getRemoved() {
        // Polling first means entries evicted since the last call are counted and their aliases
        // and contexts are cleaned before the set is returned.
        poll();
        return saved;
    }

    /**
     * Sets the set of removed references that will be populated by the cache.
     */

    public void setRemoved(CacheMap.Removed removed) {
        // Null is turned into the shared NULL instance, so poll() and clear() can call saved
        // without null checks.
        saved = removed == null ? CacheMap.Removed.NULL : removed;
    }

    /**
     * Returns the entry for the key and/or alias.
     */

    public CacheMap.Entry get(Object key) {
        return values.get(getCandidateKey(key));
    }

    /**
     * Returns the canonical key for the alias if it's aliased and cached.
     */

    public Object getAliasedKey(Object key) {
        if (aliases == null) {
            return null;
        } else {
            // The alias map is looked up only here; a key that is itself canonical gives null,
            // because aliases.get() yields a key only for a registered alias.
            key = aliases.get(key);
            // An alias whose canonical key has been evicted from the values map is treated as
            // absent.
            return key != null && values.get(key) != null ? key : null;
        }
    }

    /**
     * Returns the canonical key that corresponds to the alias key. Returns null
     * if the key isn't in the cache. See {@link AliasMap#get(Object)}.
     */

    public Object getCanonicalKey(Object key) {
        CacheMap.Entry entry = values.get(getCandidateKey(key));
        return entry == null ? null : entry.getKey();
    }

    /**
     * Returns the key used to find the possibly cached value.
     */

    private Object getCandidateKey(Object key) {
        if (aliases == null) {
            return key;
        } else {
            // Aliases are resolved one level only; a key with no alias mapping is used as given.
            Object norm = aliases.get(key);
            return norm == null ? key : norm;
        }
    }

    /**
     * Puts the key and value in the cache. See
     * {@link CacheMap#put(CacheMap.Entry)}.
     */

    public boolean put(CacheMap.Entry entry) {
        Object key = entry.getKey();
        // Removing first drops any old value and scrubs, so old aliases and contexts of an evicted
        // entry do not survive the new value.
        remove(key); // clean up aliases and cache
        if (!values.put(entry)) {
            return false;
        }
        // Context indexing follows a successful put, so ContextEntries never indexes a key whose
        // value was refused.
        if (key instanceof ContextKey) { // only if value is cached
            contexts().put((ContextKey) key);
        }
        return true;
    }

    /**
     * Aliases the existing key. See {@link AliasMap#add(Object, Object)}.
     */

    public boolean alias(Object key, Object alias) {
        return alias(key, alias, false);
    }

    /**
     * Puts or aliases the key based on whether a key for the value exists. See
     * {@link AliasMap#add(Object, Object)}.
     */

    boolean alias(Object key, Object alias, boolean put) {
        // The key may itself be an alias; from here on the canonical key is used, and an existing
        // key is never replaced by a placeholder.
        Object keyMatch = getCanonicalKey(key); // find the canonical key
        if (keyMatch == null) { // none defined
            if (!put) {
                return false;
            }
        } else {
            key = keyMatch;
            put = false;
        }

        // Make sure that the alias doesn't belong to another key.

        Object aliasMatch = getCanonicalKey(alias);
        // An alias may belong to only one canonical key; re-aliasing to the same key is allowed.
        if (aliasMatch != null && !aliasMatch.equals(key)) {
            return false;
        }

        // Cache a placeholder entry for the key if it isn't cached yet.

        if (put && !put(new CacheMap.Entry(key, new Object()))) {
            return false;
        }

        if (!aliases().add(key, alias)) {
            // Only a placeholder put by this call is rolled back; an existing entry is left alone
            // when the alias is refused.
            if (put) {
                remove(key); // clean up the cache
            }

            return false;
        } else if (alias instanceof ContextKey) {
            contexts().put((ContextKey) alias);
        }

        return true;
    }

    /**
     * Removes the alias and cleans up the values cache if necessary.
     * 
     * @return The canonical key or null if the key wasn't aliased.
     */

    Object removeAlias(Object alias) {
        AliasMap aliases = aliases();
        Object key = aliases.remove(alias);
        if (key == null) {
            return null;
        } else if (!aliases.containsValue(key)) {
            remove(key); // clean up aliases and cache
        }

        if (alias instanceof ContextKey) {
            contexts().remove((ContextKey) alias);
        }

        return key;
    }

    /**
     * Returns whether the key has an alias.
     */

    boolean containsAliasValue(Object key) {
        return aliases().containsValue(key);
    }

    /**
     * Returns the set of aliases for the key and possibly creates the internal
     * structures.
     */

    Object[] getAliases(Object key) {
        return aliases().getAliases(key);
    }

    /**
     * Returns the set of aliases and possibly creates the internal structures.
     */

    private AliasMap aliases() {
        if (aliases == null) {
            aliases = new AliasMap();
        }
        return aliases;
    }

    /**
     * Removes the entry for the key or alias. Scrubs the cache after the value
     * is removed.
     */

    public CacheMap.Entry remove(Object key) {
        // An alias key removes its canonical entry; scrub() then polls the removal queue, which
        // cleans aliases and contexts for everything dropped.
        CacheMap.Entry entry = values.remove(getCandidateKey(key));
        scrub();
        return entry;
    }

    /**
     * Removes key indexes from all alias and index maps. The internal state is
     * permanently changed. Does not clean the value map because that only should
     * be cleared if the mapped value also has been removed.
     */

    private void clean(Object key) {
        Object[] aliases = null;
        if (this.aliases != null) {
            if (this.contexts != null) {
                // Aliases are read before removeValue() drops them, and only when contexts exist,
                // since they are needed just to unindex alias context keys.
                aliases = this.aliases.getAliases(key);
            }
            this.aliases.removeValue(key); // removes the value mapping
        }

        if (contexts != null) {
            if (key instanceof ContextKey) {
                contexts.remove((ContextKey) key);
            }
            if (aliases != null) {
                for (int i = aliases.length - 1; i >= 0; i--) {
                    key = aliases[i];
                    if (key instanceof ContextKey) {
                        contexts.remove((ContextKey) key);
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Values
    // -------------------------------------------------------------------------

    /**
     * Returns whether the canonical or alias key exists.
     */

    public boolean containsKey(Object key) {
        return getCanonicalKey(key) != null;
    }

    /**
     * See {@link CacheMap.Entry#getValue() getValue()}.
     */

    public Object getValue(Object key) {
        CacheMap.Entry entry = get(key);
        return entry == null ? null : entry.getValue();
    }

    /**
     * See {@link #put(CacheMap.Entry)}.
     */

    public boolean putValue(Object key, Object value) {
        return put(new CacheMap.Entry(key, value));
    }

    /**
     * See {@link #remove(Object)}.
     */

    public Object removeValue(Object key) {
        CacheMap.Entry entry = remove(key);
        return entry == null ? null : entry.getValue();
    }

    /**
     * Returns the set of keys in the map.
     */

    public Object[] getKeys() {
        return values.getKeys();
    }

    /**
     * Returns the set of entries in the map.
     */

    public CacheMap.Entry[] getEntries() {
        return values.getEntries();
    }

    /**
     * Returns the set of values in the map.
     */

    public Object[] getValues() {
        return values.getValues();
    }

    // -------------------------------------------------------------------------
    // Common
    // -------------------------------------------------------------------------

    /**
     * Currently just returns {@link ContextEntries#find(Object, Object)}.
     */

    public ContextKey find(Object context, Object object) {
        return contexts().find(context, object);
    }

    /**
     * Currently just returns {@link ContextEntries#make(Object, Object)}.
     */

    public ContextKey make(Object context, Object object) {
        return contexts().make(context, object);
    }

    /**
     * Returns the set of known contexts and possibly creates the internal
     * structure .
     */

    private ContextEntries contexts() {
        if (contexts == null) {
            contexts = new ContextEntries(this);
        }
        return contexts;
    }

    // -------------------------------------------------------------------------
    // Util
    // -------------------------------------------------------------------------

    /**
     * Returns the current number of entries in the cache.
     */

    public int size() {
        return values.getSize();
    }

    /**
     * Clears all the cached entries and contexts.
     */

    public void clear() {
        if (contexts != null) {
            contexts.clear();
        }
        if (aliases != null) {
            aliases.clear();
        }
        values.clear();
        saved.clear();
    }

    /**
     * Scrubs the values map, then polls for removed entries. Refer to
     * {@link CacheMap#scrub()}.
     */

    public void scrub() {
        values.scrub();
        poll();
    }

    /**
     * Polls the {@link #removed} queue for any removed entries, cleans the
     * aliases and {@link #contexts contextual entries} of their keys, and adds
     * them to the {@link #saved} set.
     */

    private void poll() {
        CacheMap.Entry entry = removed.poll();
        while (entry != null) {
            clean(entry.getKey());
            saved.add(entry);
            entry = removed.poll();
        }
    }

    // -------------------------------------------------------------------------
    // Object
    // -------------------------------------------------------------------------

    public String toString() {
        return "{values=" + values + ", contexts=" + contexts + ", aliases=" +
                aliases + ", removed=" + removed + ", saved=" + saved + '}';
    }

} // ContextCache
