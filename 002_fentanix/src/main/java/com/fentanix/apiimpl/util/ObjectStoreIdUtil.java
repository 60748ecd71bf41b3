package com.fentanix.apiimpl.util;

import com.fentanix.api.constants.DatabaseType;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates client-side ids for new objects, sequential ones where the object
 * store is set up to use them.
 */
public class ObjectStoreIdUtil
{
	private static ConcurrentHashMap<ConnectionImpl, ConcurrentHashMap<String, OSCacheEntry>> mapConnectionToCache = 
			new ConcurrentHashMap<ConnectionImpl, ConcurrentHashMap<String, OSCacheEntry>>();

    /**
     * Create a clientside id for the given object persisted to an object store.
     */
    public static Id createIdForNewObject(IndependentlyPersistableObjectImpl ip)
    {
    	if (ip instanceof RepositoryObject)
    	{		
	        ConnectionImpl conn = (ConnectionImpl) ip.getConnection();
            ConcurrentHashMap<String, OSCacheEntry> connCache = mapConnectionToCache.get(conn);
            if (connCache == null)
            {
            	connCache = new ConcurrentHashMap<String, OSCacheEntry>();
            	mapConnectionToCache.put(conn, connCache);
            }
	        // we use lowercase Ids to protect against user playing silly games of changing casing
	        String objStoreIdOrName = ip.getObjectReference().getObjectStoreIdentity();
	        // Ids and names are lowercased so that differently cased forms of the same object
	        // store share one cache entry.
	        objStoreIdOrName = objStoreIdOrName.toLowerCase();
	        OSCacheEntry osc = connCache.get(objStoreIdOrName);
	        // An expired entry is rebuilt from a fresh fetch, so a change to the sequential id
	        // setting is picked up within the cache lifetime.
	        if (osc == null || osc.hasExpired())
	        {
		        // A null dbType means the entry hands out ordinary random ids.
		        DatabaseType dbType = null;
	        	try
	        	{
			        // fetch the object store to learn whether it uses sequential ids
			        Domain domain = Factory.Domain.getInstance(conn, null);
			        ObjectStore objStore = Factory.ObjectStore.fetchInstance(domain, objStoreIdOrName, null);
			        if (objStore.get_UseSequentialIds())
			        	dbType = objStore.get_DatabaseConnection().get_DatabaseType();
			        osc = new OSCacheEntry(dbType);
			        // register under both name and Id so either lookup finds the entry
			        connCache.put(objStore.get_SymbolicName().toLowerCase(), osc);
			        // The store is registered under both its symbolic name and its Id, so a later
			        // lookup by either form hits the same entry.
			        connCache.put(objStore.get_Id().toString().toLowerCase(), osc);
	        	}
	        	catch (Throwable t)
	        	{ // we won't keep looking for a while, in case the booboo was temporary
			        // On any failure a null-dbType entry is cached under the key as given, so
			        // random ids are issued and the fetch is not retried until the entry expires.
			        osc = new OSCacheEntry(dbType);
			        connCache.put(objStoreIdOrName, osc);
	        	}
	        }
	        return osc.createId();
    	}
    	// Objects that are not repository objects always get a plain random id.
    	return Id.createId();
    }



	/**
	 * Cache the dbType of an object store for a connection.
	 */
	private static class OSCacheEntry
	{
		/**
		 * 360000 * 5 = 1,800,000 ms, which is 30 minutes.
		 */
		private static final long TTL_MSECS = 360000*5; // thirty minutes
 
		private long expiryTimeMillis;
		private DatabaseType dbType;

		private OSCacheEntry(DatabaseType dbType)
		{
			this.dbType = dbType;
			this.expiryTimeMillis = System.currentTimeMillis() + TTL_MSECS;
		}
		private Id createId()
		{
			if (dbType == null)
				return Id.createId();
			return Id.createSequentialId(dbType);
		}
		private boolean hasExpired()
		{
			return System.currentTimeMillis() > expiryTimeMillis;
		}
	}
}
