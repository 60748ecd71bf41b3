package com.fentanix.apiimpl.util;

import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.pch.Event;
import com.fentanix.pch.Meter;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A cache with optional maximum size and optional constant (per-cache) expiration policy, based on 
 * ConcurrentHashMaps.
 */
public final class ConcurrentCache extends Cache {
   private Map idMap;              // maps IDs to CacheEntries
   private Map valueMap;           // maps values to CacheEntries
   Event pchCacheAttempts;
   Event pchCacheHits;
   Meter pchCacheEntries;
   boolean pchMonitoring;

   private ConcurrentCache() {
      idMap = new ConcurrentHashMap();
      valueMap = null;
   }

   private boolean isPCHRunning() {
      // Both conditions are checked on every call: monitoring must be requested for this cache and
      // PCH must be running.
      if (!pchMonitoring)
         return false;
      return PCH.isRunning;
   }
   
   /**
    * Create a new cache with the requested parameters.  
    * @param needsByValue (optional) - Whether this cache should be built with a by-value map in addition to the by-ID
    *   map (default=false).
    * @param ttlVal (optional) - The time-to-live in seconds for items in this cache (default: 0 = no limit).
    * @param maxEntriesVal (optional) - The maximum number of entries in this cache (default: 0 = no limit).
    * @param objectStoreName - the name of the object store; only used when collecting PCH data.
    * @param cacheName - the name of the cache, usually the Java class name; only used when collecting PCH data.
    * @param category - the category of the cache; only used when collecting PCH data.
    * @param pchMonitoringVal optional attribute set to true if PCH is monitoring this cache; default: false.
    */
   public ConcurrentCache(boolean needsByValue, int ttlVal, int maxEntriesVal, String objectStoreName, String cacheName, String category, boolean pchMonitoringVal) {
      idMap = new ConcurrentHashMap();
      valueMap = null;
      if (needsByValue)
         valueMap = new ConcurrentHashMap();
	  ttl = ttlVal;
	  maxEntries = maxEntriesVal;
      pchMonitoring = pchMonitoringVal;
      // Counters are looked up only if monitoring is requested and PCH is running at construction
      // time.
      if (isPCHRunning())
      {
            // An object store name selects store-scoped counters even when a category is also
            // given. With neither, the counters are per server.
            if (objectStoreName == null && category == null)
            {
                    pchCacheAttempts = PCH.lookupEventByServer(cacheName, "Cache Attempt Count");
                    pchCacheHits = PCH.lookupEventByServer(cacheName, "Cache Hit Count");
                    pchCacheEntries = PCH.lookupMeterByServer(cacheName, "Cache Entries");
            }
            else if (objectStoreName == null)
            {
                    pchCacheAttempts = PCH.lookupEventByServerCategory(category, cacheName, "Cache Attempt Count");
                    pchCacheHits = PCH.lookupEventByServerCategory(category, cacheName, "Cache Hit Count");
                    pchCacheEntries = PCH.lookupMeterByServerCategory(category, cacheName, "Cache Entries");				
            }
            else
            {
                    pchCacheAttempts = PCH.lookupEventByObjectStore(objectStoreName, cacheName, "Cache Attempt Count");
                    pchCacheHits = PCH.lookupEventByObjectStore(objectStoreName, cacheName, "Cache Hit Count");
                    pchCacheEntries = PCH.lookupMeterByObjectStore(objectStoreName, cacheName, "Cache Entries");
            }
      }
   }

   /**
    * Create a new cache with the requested parameters.  
    * @param needsByValue (optional) - Whether this cache should be built with a by-value map in addition to the by-ID
    *   map (default=false).
    * @param ttlVal (optional) - The time-to-live in seconds for items in this cache (default: 0 = no limit).
    * @param maxEntriesVal (optional) - The maximum number of entries in this cache (default: 0 = no limit).
    * @param objectStoreName - the name of the object store; only used when collecting PCH data.
    * @param cacheName - the name of the cache, usually the Java class name; only used when collecting PCH data.
    */
   public ConcurrentCache(boolean needsByValue, int ttlVal, int maxEntriesVal, String objectStoreName, String cacheName, boolean pchMonitoringVal) {
	   this(needsByValue,ttlVal,maxEntriesVal,objectStoreName,cacheName, null, pchMonitoringVal);
   }
   
   /**
    * Create a new cache with the requested parameters.  
    * @param needsByValue (optional) - Whether this cache should be built with a by-value map in addition to the by-ID
    *   map (default=false).
    * @param ttlVal (optional) - The time-to-live in seconds for items in this cache (default: 0 = no limit).
    * @param maxEntriesVal (optional) - The maximum number of entries in this cache (default: 0 = no limit).
    */
   public ConcurrentCache(boolean needsByValue, int ttlVal, int maxEntriesVal) {
	   this(needsByValue,ttlVal,maxEntriesVal,null,null, null, false);
   }
   
   /**
    * Get the current size of this cache instance
    * @return the current number of entries in the cache
    */
   public int size() { return idMap.size(); }
   
   /**
    * Simple debugging support method
    */
   public void dump() {
      // Debugging output only. Under concurrent changes the printed maps and queue need not agree.
      Iterator i;
      LRUNode n;
      int nValid;
      
      System.out.println("*** Dumping " + size() + " idMap entries");
      i = idMap.entrySet().iterator();
      while (i.hasNext())
         System.out.println("    " + ((Map.Entry) i.next()).toString());
      if (valueMap != null) {
         System.out.println("*** Dumping " + valueMap.size() + " valueMap entries");
         i = valueMap.entrySet().iterator();
         while (i.hasNext())
            System.out.println("    " + ((Map.Entry) i.next()).toString());
      }
      System.out.println("*** LRU queue contains " + lruCount + " nodes");
      n = lruHead.next;
      nValid = 0;
      while (n != null) {
         if (n.entry == null) {
            System.out.println("    Null entry node " + n.toString());
         } else {
            if (n.isValid()) {
               System.out.println("    Valid node referencing " + n.entry.toString() + ", id=" + n.entry.getId().toString());
               nValid ++;
            } else {
               System.out.println("    Invalid node referencing " + n.entry.toString() + ", id=" + n.entry.getId().toString());
            }
         }
         n = n.next;
      }
      System.out.println("*** " + nValid + " valid LRU nodes");
   }

   /**
    * Insert the provided entry in this cache.  If already present, the current entry for it will be replaced.
    * @param ce (required) - The new cache entry.
    */
   @Override
   public void add(CacheEntry ce) {
      CacheEntry replaced;
      CacheEntry repValue;
      LRUNode add;

      // Expiry is an absolute time in milliseconds, with 0 meaning none; e.g. ttl = 30 gives now +
      // 30000. The cast to long keeps large ttl values from overflowing int.
      ce.setExpiry((ttl >0) ? (System.currentTimeMillis() + ((long) ttl * 1000)) : 0);
      add = null;
      if (maxEntries != 0) {
         add = new LRUNode(ce);
         // The node is attached to the entry before enqueue, so enqueue sees it as valid.
         ce.lruNode = add;
      }
      repValue = null;
      if (valueMap != null && ce.getValue() != null)
         repValue = (CacheEntry) valueMap.put(ce.getValue(), ce);
      replaced = (CacheEntry) idMap.put(ce.getId(), ce);

      if (maxEntries != 0) {
         enqueue(add);
         // Entries replaced under the same ID and/or value lose their LRU node, so that
         //   their queued nodes become invalid and are discarded on eviction.
         if (replaced != null && replaced != ce)
            replaced.lruNode = null;
         if (repValue != null && repValue != ce)
            repValue.lruNode = null;
         // Eviction runs after the new node is queued, so the new entry counts toward the limit.
         evict();
      }
      
      if (isPCHRunning())
    	  this.pchCacheEntries.setValue(idMap.size());
   }

   private void remove(CacheEntry ce) {
      CacheEntry removed;
      
      // The ID and value mappings are each dropped only if they still point to this entry. A
      // different entry taken out under the same key is put back.
      removed = (CacheEntry) idMap.remove(ce.getId());
      if (removed == ce) {
         // This is what we wanted to remove
         ce.lruNode = null;
         ce.removed();
      } else if (removed != null) {
         // Removed a different entry under the same ID; put it back
         idMap.put(removed.getId(), removed);
      }
      if (valueMap != null && ce.getValue() != null) {
         removed = (CacheEntry) valueMap.remove(ce.getValue());
         if (removed == ce) {
            ce.lruNode = null;
         } else if (removed != null) {
            valueMap.put(removed.getValue(), removed);
         }
      }
   }
   
   @Override
   public void removeCacheEntry(CacheEntry ce) {
	   this.remove(ce);
	   if (isPCHRunning())
		   this.pchCacheEntries.setValue(idMap.size());
   }
   
   /**
    * Find an existing cache entry and update its LRU/TTL touches.
    * @param id (required) - The ID of the entry to find.
    * @return - The corresponding CacheEntry, or <code>null</code> if no matching entry exists in the cache.
    */
   @Override
   public CacheEntry find(Object id) {
      CacheEntry ce;
      
      if (isPCHRunning())
      	pchCacheAttempts.recordEvent();
      // A null ID is counted as an attempt but never looked up.
      if (id == null)
         return null;
      ce = (CacheEntry) idMap.get(id);
      if (ce != null) {
         // An expired entry is removed here rather than returned, and the lookup counts as a miss.
         if (!ce.hasExpired()) {
            // A hit moves the entry to the back of the LRU queue and may evict older entries.
            promote(ce);
            if (isPCHRunning())
              pchCacheHits.recordEvent();
            return ce;
         } else {
            // Expired; remove it
            remove(ce);
            if (isPCHRunning())
                  this.pchCacheEntries.setValue(idMap.size());
         }
      }
      return null;
   }

   /**
    * Find an existing cache entry and update its LRU/TTL touches.
    * @param value (required) - The value of the entry to find.
    * @return - The corresponding CacheEntry, or <code>null</code> if no matching entry exists in the cache or the
    *   cache has no by-value map.
    */
   @Override
   public CacheEntry findByValue(Object value) {
	  if (isPCHRunning())
	  	pchCacheAttempts.recordEvent();
	  
      CacheEntry ce;

      // Without a by-value map every lookup misses, though the attempt is still counted.
      if (valueMap == null)
         return null;
      // A null value makes ConcurrentHashMap throw NullPointerException.
      ce = (CacheEntry) valueMap.get(value);
      if (ce != null) {
         if (!ce.hasExpired()) {
            promote(ce);
            if (isPCHRunning())
            	pchCacheHits.recordEvent();
            
            return ce;
         } else {
            // Expired; remove it
            remove(ce);
            if (isPCHRunning())
                this.pchCacheEntries.setValue(idMap.size());
         }
      }
      return null;
   }

   /**
    * Remove an entry (if any) from this cache, not promoting it for re-use on future query basis.  
    * @param id (required) - The ID of the entry to remove.
    */
   @Override
   public void purge(Object id) {
      CacheEntry ce;
      CacheEntry removed;
      
      // Unlike remove(CacheEntry), this drops whatever entry holds the ID. A null ID makes
      // ConcurrentHashMap throw NullPointerException.
      ce = (CacheEntry) idMap.remove(id);
      if (ce != null) {
         ce.lruNode = null;
         ce.removed();
         if (ce.getValue() != null && valueMap != null) {
            removed = (CacheEntry) valueMap.remove(ce.getValue());
            // The value mapping is restored if it belongs to an entry with a different ID.
            if (removed != null && !id.equals(removed.getId()))
               valueMap.put(removed.getValue(), removed);
         }
      }
      if (isPCHRunning())
          this.pchCacheEntries.setValue(idMap.size());
   }

   /**
    * Specify the maximum number of cache entries to allow.  If there are currently more than this many cache entries, 
    * remove the oldest ones from the cache to get under the limit.
    * @param maxEntriesVal (required) - The maximum number of cache entries to allow.
    */
   @Override
   public void setMaxEntries(int maxEntriesVal) {
      super.setMaxEntries(maxEntriesVal);
      // The entry gauge is refreshed only when eviction actually removed something.
      if (evict()) {
    	  if (isPCHRunning())
              this.pchCacheEntries.setValue(idMap.size());
      }
   }

   // Internal classes/methods for least-recently-used accounting
   private static int LRU_QUEUE_MAX_FACTOR = 8;
   
   static class LRUNode {
      volatile CacheEntry entry;
      volatile LRUNode next;
      LRUNode(CacheEntry entry) {
         this.entry = entry;
         next = null;
      }
      /**
       * Each add or promote gives the entry a fresh node, so only the newest node of an entry is
       * valid.
       */
      boolean isValid() {
         return (entry != null) && (entry.lruNode == this);
      }
   }
   
   /**
    * The head is always a sentinel whose entry is ignored. Eviction moves the head forward, so the
    * dequeued node becomes the new sentinel.
    */
   private volatile LRUNode lruHead = new LRUNode(null);
   private volatile LRUNode lruTail = lruHead;
   private volatile int lruCount = 0;
      
   /**
    * These updaters bind by name to the volatile fields lruHead, lruTail, next and lruCount.
    * Renaming one, or making it non-volatile, makes newUpdater throw when the class initializes.
    */
   private static AtomicReferenceFieldUpdater headUpdater = AtomicReferenceFieldUpdater.newUpdater(ConcurrentCache.class, LRUNode.class, "lruHead");
   private static AtomicReferenceFieldUpdater tailUpdater = AtomicReferenceFieldUpdater.newUpdater(ConcurrentCache.class, LRUNode.class, "lruTail");
   private static AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LRUNode.class, LRUNode.class, "next");
   private static AtomicIntegerFieldUpdater countUpdater = AtomicIntegerFieldUpdater.newUpdater(ConcurrentCache.class, "lruCount");
 
   private void promote(CacheEntry ce) {
      LRUNode newQ;
      
      // Without a size limit no LRU queue is kept, so lookups do no queue work.
      if (maxEntries == 0)
         return;
      
      // Setting the new node on the entry invalidates the entry's older node already in the queue.
      newQ = new LRUNode(ce);
      ce.lruNode = newQ;

      enqueue(newQ);
      
      if (evict()) {
    	  if (isPCHRunning())
              this.pchCacheEntries.setValue(idMap.size());
      }
   }
   
   private void enqueue(LRUNode enq) {
      LRUNode tail;
      LRUNode next;
      
      // A node is appended only while it is still its entry's current node. If a later add or
      // promote has already superseded it, it is dropped instead of queued.
      while (enq.isValid()) {
         tail = lruTail;
         next = tail.next;
         if (tail == lruTail) {
            if (next == null) {
               if (nextUpdater.compareAndSet(tail, next, enq)) {
                  // Failure is harmless, since any thread that later sees the lagging tail
                  // advances it.
                  tailUpdater.compareAndSet(this, tail, enq);
                  countUpdater.incrementAndGet(this);
                  break;
               }
            } else {
               // Another thread linked a node but has not yet moved the tail. Advancing the tail
               // here lets this thread go on instead of spinning.
               tailUpdater.compareAndSet(this, tail, next);
            }
         }           
      }
   }

   private boolean evict() {
      LRUNode head;
      LRUNode tail;
      LRUNode next;
      boolean evicted;
      
      if (maxEntries == 0)
         return false;
      
      evicted = false;
      while (true) {
         head = lruHead;
         tail = lruTail;
         next = head.next;
         if (head == lruHead) {
            if (head == tail) {
               if (next == null)
                  break;
               else {
                  // Head and tail are equal but a node is already linked. The tail is moved first
                  // so that the head never passes it.
                  tailUpdater.compareAndSet(this, tail, next);
               }
            } else {
               // Superseded nodes at the front are always discarded. A valid node is dequeued only
               // while the cache or the queue is over its limit.
               if (next.isValid() && !needEvictions()) {
                  break;
               } else {
                  if (headUpdater.compareAndSet(this, head, next)) {
                     countUpdater.decrementAndGet(this);
                     // Validity is checked again after the head moves. Only a node that is still
                     // current causes its entry to be removed.
                     if (next.isValid()) {
                        remove(next.entry);
                        evicted = true;
                     }
                  }
               }
            }
         }
      }
      return evicted;
   }
   
   private boolean needEvictions() {
      // Either limit forces eviction: more live IDs than maxEntries, or more queued nodes than
      // maxEntries times the queue factor.
      return (idMap.size() > maxEntries ||
            countUpdater.get(this) > maxEntries * LRU_QUEUE_MAX_FACTOR);
   }
   
}
