/*
 * An in-memory Cache that indexes entries by id and, when built with needByValue, also by value,
 * keeping the two HashMaps in step on add, remove and purge.
 */
package com.fentanix.apiimpl.util;

import java.util.HashMap;

/**
 * Hashmap backed transient cache class. 
 */
public final class TransientCache extends Cache
{
    private HashMap idMap = new HashMap();
    private HashMap valueMap = null;
    
    public TransientCache(boolean needByValue)
    {
        // add never evicts anything, so entries stay until removeCacheEntry or purge drops them.
        maxEntries = 0;
        if (needByValue)
        {
            valueMap = new HashMap();
        }
    }
    
    public void add(CacheEntry ce)
    {
        idMap.put(ce.getId(), ce);
        if (valueMap != null)
        {
            // Entries with a null value are indexed by id only, so findByValue cannot reach them;
            // two entries with equal values leave only the later one in valueMap.
            if (ce.getValue() != null)
            {
                valueMap.put(ce.getValue(), ce);
            }
        }
    }

    public void removeCacheEntry(CacheEntry ce)
    {
        idMap.remove(ce.getId());
        if (valueMap != null)
        {
            if (ce.getValue() != null)
            {
                valueMap.remove(ce.getValue());
            }
        }
    }
    
    public CacheEntry find(Object id)
    {
        return (CacheEntry)idMap.get(id);
    }
    
    public CacheEntry findByValue(Object value)
    {
        if (valueMap == null)
        {
            return null;
        }
        return (CacheEntry)valueMap.get(value);
    }

    public void purge(Object id)
    {
        // Takes the entry out of idMap and uses its value to drop the matching value key, so one
        // call clears both indexes.
        CacheEntry ce = (CacheEntry)idMap.remove(id);
        if (ce != null && ce.getValue() != null && valueMap != null)
        {
            valueMap.remove(ce.getValue());
        }
    }
}
