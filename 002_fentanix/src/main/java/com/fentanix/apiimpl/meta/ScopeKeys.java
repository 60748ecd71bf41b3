/*
 * Turns a domain or object store into a ScopeKey and caches the keys per canonical connection URI,
 * in one bounded ContextCache for domains and another for stores. A lookup tries the object
 * identity as given, then its getIdent form. If that form passes Id.isId, it builds the key
 * without a server call. Otherwise it fetches the domain or store with a narrow filter to learn
 * its id and names. It then registers the key under the id, with aliases for the guid, the
 * original identity, the name and, for stores, the display name, each in raw and getIdent form.
 * Enable, TTL and clear calls are passed on to the connection keys and both caches.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.util.ContextCache;
import com.fentanix.apiimpl.util.ContextKey;

class ScopeKeys
{
	private final ConnectionKeys connectionKeys = new ConnectionKeys();

	private final ContextCache domains = new ContextCache();

	private final ContextCache stores = new ContextCache();

	private final static Util util = Util.INSTANCE;

	/**
	 * The caches keep up to 32 domains and 128 stores, each with at most 16 aliases.
	 */
	private final static int MAX_DOMAINS = 32;

	private final static int MAX_STORES = 128;

	private final static int MAX_ALIASES = 16;

	private final static PropertyFilter DOMAIN_FILTER = new PropertyFilter();

	static
	{
		// The fetch requests only Id and Name, which are all the registration below needs.
		DOMAIN_FILTER.addIncludeProperty(0, null, null, "Id Name ", null);
	}

	private final static PropertyFilter STORE_FILTER = new PropertyFilter();

	static
	{
		STORE_FILTER.addIncludeProperty(0, null, null,
			"Id SymbolicName DisplayName ", null);
	}

	ScopeKeys()
	{
		domains.setLRUMaxSize(MAX_DOMAINS);
		domains.setMaxAliases(MAX_ALIASES);
		stores.setLRUMaxSize(MAX_STORES);
		stores.setMaxAliases(MAX_ALIASES);
	}

	synchronized void setEnabled(boolean enabled)
	{
		connectionKeys.setEnabled(enabled);
		domains.setEnabled(enabled);
		stores.setEnabled(enabled);
	}

	synchronized void setTTL(long duration)
	{
		connectionKeys.setTTL(duration);
		domains.setTTL(duration);
		stores.setTTL(duration);
	}

	synchronized void clear()
	{
		connectionKeys.clear();
		domains.clear();
		stores.clear();
	}

	ScopeKey get(InstantiatingScope scope)
	{
		Class type = util.getClassInstance(scope);
		IndependentObject object = (IndependentObject) scope;
		Connection connection = util.getConnection(object);
		String oid = object.getObjectReference().getObjectIdentity();
		String uri = connectionKeys.get(connection.getURI());

		// Any type other than exactly Domain.class is cached as a store.
		ContextCache contexts = (type == Domain.class ? domains : stores);
		ContextKey contextKey;
		ScopeKey scopeKey;
		// Only the cache work holds the lock; the server fetch below runs outside it. Two threads
		// that miss at the same time may both fetch, and the second putValue then replaces the key
		// with an equal one.
		synchronized (this)
		{
			contextKey = contexts.find(uri, oid);
			scopeKey = (ScopeKey) contexts.getValue(contextKey);
			if (scopeKey != null) return scopeKey;
			String ident = util.getIdent(oid);
			contextKey = contexts.find(uri, ident);
			scopeKey = (ScopeKey) contexts.getValue(contextKey);
			if (scopeKey != null)
			{
				contexts.alias(contextKey, new ContextKey(uri, oid));
				return scopeKey;
			}
			// An identity that is already an id becomes the key directly and is registered under
			// itself and under the original spelling.
			if (Id.isId(ident))
			{
				contextKey = new ContextKey(uri, ident);
				scopeKey = new ScopeKey(uri, type, ident);
				contexts.putValue(contextKey, scopeKey);
				contexts.alias(contextKey, contextKey);
				contexts.alias(contextKey, new ContextKey(uri, oid));
				return scopeKey;
			}
		}

		// fetch id and name from server
		String guid;
		String name;
		String display = null;
		if (type == Domain.class)
		{
			Domain domain = Factory.Domain.fetchInstance(connection, oid,
					DOMAIN_FILTER);
			guid = domain.get_Id().toString();
			name = domain.get_Name();
		}
		else
		{
			// Stores are fetched through the domain that scopes the object passed in.
			Domain domain = (Domain) ((EngineObjectImpl) scope).getScope();
			ObjectStore store = Factory.ObjectStore.fetchInstance(domain, oid,
					STORE_FILTER);
			guid = store.get_Id().toString();
			name = store.get_SymbolicName();
			display = store.get_DisplayName();
		}

		// register the key by id, with aliases for the other identities
		String ident = util.getIdent(guid);
		contextKey = new ContextKey(uri, ident);
		scopeKey = new ScopeKey(uri, type, ident);
		synchronized (this)
		{
			contexts.putValue(contextKey, scopeKey);
			contexts.alias(contextKey, contextKey);
			contexts.alias(contextKey, contexts.make(uri, guid));
			contexts.alias(contextKey, contexts.make(uri, oid));
			contexts.alias(contextKey, contexts.make(uri, util.getIdent(oid)));
			contexts.alias(contextKey, contexts.make(uri, name));
			contexts.alias(contextKey, contexts.make(uri, util.getIdent(name)));
			if (display != null)
			{
				contexts.alias(contextKey, contexts.make(uri, display));
				contexts.alias(contextKey,
					contexts.make(uri, util.getIdent(display)));
			}
		}
		return scopeKey;
	}
}
