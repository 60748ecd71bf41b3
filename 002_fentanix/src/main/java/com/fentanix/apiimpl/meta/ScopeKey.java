/*
 * Immutable map key for a scope, built from a connection URI, a scope class and a guid, with the
 * hash computed once as the sum of their three hashes. Equality checks the hash first, then
 * compares the strings by value and the class by identity. toString drops the package prefix of
 * the class name, so com.fentanix.api.core.Domain prints as Domain.
 */
package com.fentanix.apiimpl.meta;

final class ScopeKey
{
	final String uri;

	final Class type;

	final String guid;

	private final int hash;

	ScopeKey(String uri, Class type, String guid)
	{
		this.uri = uri;
		this.type = type;
		this.guid = guid;
		// Any null argument fails here with NullPointerException, so the fields used by equals are
		// never null.
		hash = uri.hashCode() + type.hashCode() + guid.hashCode();
	}

	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (!(o instanceof ScopeKey)) return false;
		ScopeKey key = (ScopeKey) o;
		return key.hash == hash && key.uri.equals(uri) && key.type == type
				&& key.guid.equals(guid);
	}

	public int hashCode()
	{
		return hash;
	}

	public String toString()
	{
		return "{uri=" + uri
				+ ", type="
				+ type.getName().substring(type.getPackage().getName().length() + 1)
				+ ", guid=" + guid + '}';
	}
}
