/*
 * Base wrapper for set-valued properties owned by a cached class description. Both value readers
 * pass the stored value into overloads that a subclass can override, as the class-description set
 * does. When serialized, the object is replaced by a plain PropertyEngineObjectSetImpl.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;

import java.io.ObjectStreamException;

class CachedPropertyEngineObjectSet extends PropertyEngineObjectSetImpl
		implements CachedObject
{
	protected final CachedClassDescription cd;

	CachedPropertyEngineObjectSet(CachedClassDescription cd,
			PropertyEngineObjectSetImpl property)
	{
		super(property);
		this.cd = cd;
	}

	public Object getObjectValue()
	{
		return getObjectValue(value);
	}

	/**
	 * Pages through the stored value by delegating to the three-argument overload, which
	 * subclasses replace.
	 */
	protected IndependentObjectSet fetchIndependentObjectSetValue(
			PropertyFilter pf, Integer pageSize)
	{
		return fetchIndependentObjectSetValue(value, pf, pageSize);
	}

	private Object writeReplace() throws ObjectStreamException
	{
		return new PropertyEngineObjectSetImpl(this);
	}
}
