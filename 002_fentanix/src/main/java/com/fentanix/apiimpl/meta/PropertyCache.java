/*
 * Caches property values in a context tree of scope key, class ident, object ident and property
 * name. put stores a value under the getIdent forms of all three names. It then aliases that entry
 * under the getIdent parents with the raw property name, and under the fully raw path. get tries
 * the raw path first, then the getIdent path, and on a hit links the raw path to the found entry.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.apiimpl.util.ContextCache;
import com.fentanix.apiimpl.util.ContextKey;

class PropertyCache
{
	private final ContextCache cache = new ContextCache();

	private final static Util util = Util.INSTANCE;

	private final static int MAX_ALIASES = 16;

	PropertyCache()
	{
		cache.setMaxAliases(MAX_ALIASES);
	}

	synchronized void setEnabled(boolean enabled)
	{
		cache.setEnabled(enabled);
	}

	synchronized void setTTL(long duration)
	{
		cache.setTTL(duration);
	}

	synchronized void clear()
	{
		cache.clear();
	}

	synchronized Object get(ScopeKey scopeKey, String classIdent,
			String objectIdent, String propertyName)
	{
		// first look up value using lowercase idents
		ContextKey classKey = cache.find(scopeKey, classIdent);
		ContextKey objectKey = cache.find(classKey, objectIdent);
		ContextKey propertyKey = cache.find(objectKey, propertyName);
		Object value = cache.getValue(propertyKey);
		// A stored null cannot be told apart from a missing entry, so it falls through to the
		// second lookup and ends as null.
		if (value != null) return value;
		// if no value, try again using mixed case idents
		classKey = cache.find(scopeKey, util.getIdent(classIdent));
		objectKey = cache.find(classKey, util.getIdent(objectIdent));
		propertyKey = cache.find(objectKey, util.getIdent(propertyName));
		value = cache.getValue(propertyKey);
		if (value != null)
		{
			// add lowercase idents as alias for mixed case idents
			classKey = cache.make(scopeKey, classIdent);
			objectKey = cache.make(classKey, objectIdent);
			cache.alias(propertyKey, new ContextKey(objectKey, propertyName));
			return value;
		}
		return null;
	}

	synchronized void put(ScopeKey scopeKey, String classIdent,
			String objectIdent, String propertyName, Object value)
	{
		// mixed case idents with context keys
		ContextKey classKey = cache.make(scopeKey, util
				.getIdent(classIdent));
		ContextKey objectKey = cache.make(classKey, util
				.getIdent(objectIdent));
		ContextKey propertyKey = cache.make(objectKey, util
				.getIdent(propertyName));
		// The value is stored once, and every other path is only an alias of this property key.
		cache.putValue(propertyKey, value);
		// mixed case properties, lowercase parents
		cache.alias(propertyKey, cache.make(objectKey, propertyName));
		// lowercase idents with context keys
		classKey = cache.make(scopeKey, classIdent);
		objectKey = cache.make(classKey, objectIdent);
		cache.alias(propertyKey, cache.make(objectKey, propertyName));
	}
}
