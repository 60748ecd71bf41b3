package com.fentanix.apiimpl.util;

/**
 * Cache is the base class for various cache implementations.  Caches are expected
 * to have a fixed capacity in order to limit the amount of memory they may consume
 * and be thread safe for use by multiple threads.
 */
public abstract class Cache 
{
	/** the time to live of cached objects */
	protected int ttl = 0;
	/** the maximum number of entries in the cache */
	protected int maxEntries = 8192;
	
	/**
	 * Adds the given entry to the Cache
	 * 
	 * @param entry the CacheEntry instance to add to the cache
	 */
	public abstract void add(CacheEntry entry);
	
	/**
	 * Removes a given cache entry from the cache.
	 * @param entry the cache entry to be removed
	 */
	public abstract void removeCacheEntry(CacheEntry entry);
	
	/**
	 * Finds a <code>CacheEntry</code> with a getId() equal to the
	 * given id.
	 * 
	 * @param id the id of the <code>CacheEntry</code> object to find
	 * @return the <code>CacheEntry</code> with the given id or null if not found
	 */
	public abstract CacheEntry find(Object id);
	
	/**
	 * Finds a <code>CacheEntry</code> with a getValue() equal to the
	 * given value.
	 * 
	 * @param value the value of the <code>CacheEntry</code> object to find
	 * @return the <code>CacheEntry</code> with the given value or null if not found
	 */	
	public abstract CacheEntry findByValue(Object value);
	
	/**
	 * Purges the identified objects from the cache.
	 * @param ids the IDs of the objects to be purged. 
	 */
	public abstract void purge(Object ids);

	/**
	 * Sets the time to live of cached objects.
	 * 
	 * @param ttlVal the time to live of cached objects
	 */
	public void setTTL(int ttlVal) {
		// No unit or range is enforced here; the value is stored as given.
		ttl = ttlVal;
	}
	
	/**
	 * Gets the time to live of cached objects.
	 * 
	 * @return the time to live of cached objects
	 */
	public int getTTL() {
		return ttl;
	}

	/**
	 * Sets the maximum number of entries that will be retained in the cache at
	 * one time.
	 * @param maxEntriesVal the maximum number of entries retained by the cache
	 */
	public void setMaxEntries(int maxEntriesVal) {
		// Storing a new limit does not evict anything by itself; enforcement is up to subclasses.
		maxEntries = maxEntriesVal;
	}
	
	/**
	 * Gets the maximum number of entries that will be retained in the cache at
	 * one time.
	 * @return the maximum number of entries cached at one time
	 */
	public int getMaxEntries() {
		return maxEntries;
	}
}
