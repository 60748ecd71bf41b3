/* Stand-in for the content server's engine internals: the storage policy cache of an object store.
   Not the real one; the host puts an object store's policies in it, and an object store without one
   has no cache (null). */
package com.fentanix.engine.content;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.StoragePolicyImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StoragePolicyCache
{
    public static final Map<Id, StoragePolicyCache> CACHES = new ConcurrentHashMap<>();

    public final Map<Id, StoragePolicyImpl> policies = new ConcurrentHashMap<>();

    public static StoragePolicyCache getStoragePolicyCacheForObjectStore(Id objectStoreId)
    {
        return CACHES.get(objectStoreId);
    }

    public StoragePolicyImpl getStoragePolicy(Id id)
    {
        return policies.get(id);
    }
}
