package com.fentanix.apiimpl.util;

public abstract class CacheEntry {
	
	private long	ttExpiry = 0;
	
	public abstract Object getId();
	
	public abstract Object getValue();
	
	public long getExpiry() {
		return this.ttExpiry;
	}
	
	public void setExpiry(long ttExpiry) {
		this.ttExpiry = ttExpiry;
	}

	public final boolean hasExpired() {
		// An expiry of 0 or less means the entry never expires; otherwise it has expired once the
		// current millisecond time is past it.
		return ((ttExpiry>0) && (ttExpiry < System.currentTimeMillis()));
	}
	
	/**
	 * Called when the cache drops this entry.
	 */
	protected void removed() {
	}

	/** Node of this entry in the ConcurrentCache LRU list */
	ConcurrentCache.LRUNode	lruNode = null;

}
