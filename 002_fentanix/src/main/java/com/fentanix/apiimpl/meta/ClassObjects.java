/*
 * Caches class descriptions for each scope and for the current user's locale, in a context tree of
 * scope key, then locale, then class identifier. put stores a description under the getIdent form
 * of its id. It also aliases that entry under the raw id, the requested identifier, the symbolic
 * name and the getIdent forms of each, so any of these reaches the same entry. get tries the
 * identifier as given and then its getIdent form; on a hit it adds the given spelling as an alias.
 * Each non-private method is synchronized on the instance.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.util.ContextCache;
import com.fentanix.apiimpl.util.ContextKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ClassObjects
{
	private final ContextCache cache = new ContextCache();

	private final static Util util = Util.INSTANCE;

	/**
	 * Upper bound on the number of aliases, handed to the ContextCache.
	 */
	private final static int MAX_ALIASES = 16;

	ClassObjects()
	{
		cache.setMaxAliases(MAX_ALIASES);
	}

	synchronized CachedClassDescription get(ScopeKey scopeKey, String classIdent)
	{
		return (CachedClassDescription) cache.getValue(
				find(scopeKey, classIdent));
	}

	private ContextKey find(ScopeKey scopeKey, String classIdent)
	{
		// The locale is part of the key, so a description cached under one user's locale is not
		// found for a user with another locale.
		Locale locale = UserContext.get().getLocale();
		ContextKey localeKey = cache.find(scopeKey, locale);
		// With no entry for this scope and locale, null is returned, and get and remove pass that
		// null to the cache.
		if (localeKey == null) return null;
		ContextKey classKey = cache.find(localeKey, classIdent);
		if (classKey != null) return classKey;
		classKey = cache.find(localeKey, util.getIdent(classIdent));
		if (classKey != null)
		{
			// Adding the given spelling as an alias lets the next lookup with the same spelling
			// succeed at the first find.
			cache.alias(classKey, new ContextKey(localeKey, classIdent));
			return classKey;
		}
		return null;
	}

	synchronized void put(ScopeKey scopeKey, String classIdent,
			CachedClassDescription object)
	{
		String classId = object.get_Id().toString();
		String classGuid = util.getIdent(classId);
		String className = object.get_SymbolicName();
		Locale locale = UserContext.get().getLocale();
		ContextKey localeKey = cache.make(scopeKey, locale);
		ContextKey classKey = cache.make(localeKey, classGuid);
		cache.putValue(classKey, object);
		cache.alias(classKey, cache.make(localeKey, classId));
		cache.alias(classKey, cache.make(localeKey, classIdent));
		cache.alias(classKey, cache.make(localeKey, util.getIdent(classIdent)));
		cache.alias(classKey, cache.make(localeKey, className));
		cache.alias(classKey, cache.make(localeKey, util.getIdent(className)));
	}

	synchronized void remove(ScopeKey scopeKey, String classIdent)
	{
		cache.remove(find(scopeKey, classIdent));
	}

	/**
	 * Groups every cached description's class identity by its instantiating scope; a class cached
	 * under several locales appears only once per scope, because the sets remove duplicates.
	 */
	synchronized Map getAllScopeClassIdents()
	{
		Map map = new HashMap();
		Object[] values = cache.getValues();
		for (int i = 0; i < values.length; i++)
		{
			CachedClassDescription cd = (CachedClassDescription) values[i];
			InstantiatingScope scope = cd.getInstantiatingScope();
			String classIdent = cd.getObjectReference().getClassIdentity();
			Set classIdents = (Set) map.get(scope);
			if (classIdents == null)
			{
				classIdents = new HashSet();
				map.put(scope, classIdents);
			}
			classIdents.add(classIdent);
		}
		return map;
	}

	synchronized boolean isEnabled()
	{
		return cache.isEnabled();
	}

	synchronized void setEnabled(boolean enabled)
	{
		cache.setEnabled(enabled);
		// Disabling the cache also empties it, so stale descriptions are not served if it is
		// enabled again.
		if (!enabled) clear();
	}

	synchronized void setTTL(long duration)
	{
		cache.setTTL(duration);
	}

	synchronized void clear()
	{
		cache.clear();
	}
}
