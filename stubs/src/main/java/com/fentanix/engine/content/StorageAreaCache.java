/* Stand-in for the content server's engine internals: the storage area cache of an object store. Not
   the real one; it keeps each object store's storage areas and default database area in memory. */
package com.fentanix.engine.content;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.util.Id;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageAreaCache
{
    private static final Map<Id, StorageAreaCache> CACHES = new ConcurrentHashMap<>();

    private StorageAreaSet m_storageAreas;
    private StorageArea m_defaultDatabaseStorageArea;

    public static StorageAreaCache getStorageAreaCacheForObjectStore(Id objectStoreId)
    {
        return CACHES.computeIfAbsent(objectStoreId, id -> new StorageAreaCache());
    }

    public StorageAreaSet getStorageAreaSet()
    {
        return m_storageAreas;
    }

    /** The host puts the object store's storage areas here. */
    public void setStorageAreaSet(StorageAreaSet storageAreas)
    {
        m_storageAreas = storageAreas;
    }

    public StorageArea getDefaultDatabaseStorageArea()
    {
        return m_defaultDatabaseStorageArea;
    }
}
