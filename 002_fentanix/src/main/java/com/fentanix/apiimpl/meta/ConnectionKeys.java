package com.fentanix.apiimpl.meta;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.AliasCache;

class ConnectionKeys
{
	private final AliasCache aliases = new AliasCache();

	/**
	 * Limits the cache to 32 ids, with at most 8 aliases each.
	 */
	private final static int MAX_VALUES = 32;

	private final static int MAX_ALIASES = 8;

	ConnectionKeys()
	{
		aliases.setLRUMaxSize(MAX_VALUES);
		aliases.setMaxAliases(MAX_ALIASES);
	}

	synchronized void setEnabled(boolean enabled)
	{
		aliases.setEnabled(enabled);
	}

	synchronized void setTTL(long duration)
	{
		aliases.setTTL(duration);
	}

	synchronized void clear()
	{
		aliases.clear();
	}

	String get(InstantiatingScope scope)
	{
		return get((EngineObject) scope);
	}

	String get(EngineObject object)
	{
		return get(object.getConnection());
	}

	String get(Connection connection)
	{
		if (connection == null)
		{
			throw new EngineRuntimeException(
					ExceptionCode.API_UNABLE_TO_USE_CONNECTION, "null");
		}
		return get(connection.getURI());
	}

	synchronized String get(String uri)
	{
		if (uri == null)
		{
			throw new EngineRuntimeException(
					ExceptionCode.API_UNABLE_TO_USE_CONNECTION,
					"uri == null");
		}
		// A hit returns the stored canonical id directly, without normalizing the URI again.
		String id = (String) aliases.get(uri);
		if (id == null)
		{
			id = make(uri); // canonicalize uri
			// Registering the id as an alias of itself lets a later call that passes the canonical
			// form succeed without a second normalization.
			aliases.add(id, id);
			aliases.add(id, uri);
		}
		return id;
	}

	private String make(String uri)
	{
		uri = uri.trim().toLowerCase().replace('\\', '/');
		if (uri.length() == 0)
		{
			throw new EngineRuntimeException(
					ExceptionCode.API_UNABLE_TO_USE_CONNECTION,
					"uri.length == 0");
		}
		if (!uri.endsWith("/")) uri += '/';
		return uri;
	}
}
