/*
 * Turns a property whose value is a set of class descriptions into a CachedClassDescriptionSet and
 * keeps the result so later reads skip the server fetch. fetchIndependentObjectSetValue first
 * reads the stored set under the object's lock. If none is stored, it resolves an unevaluated
 * value into class descriptions, builds a set from their class idents, keeps one instance and
 * returns another. When serialized, the object is replaced by a plain PropertyEngineObjectSetImpl.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;

import java.io.ObjectStreamException;

class CachedPropertyClassDescriptionSet extends CachedPropertyEngineObjectSet
{
	/**
	 * Stays null until a fetch yields a non-null value; after that, every read returns a new set
	 * built from it.
	 */
	private CachedClassDescriptionSet set = null;

	private final static Util util = Util.INSTANCE;

	CachedPropertyClassDescriptionSet(CachedClassDescription cd,
			PropertyEngineObjectSetImpl property)
	{
		super(cd, property);
	}

	protected Object getObjectValue(Object value)
	{
		return fetchIndependentObjectSetValue(value, null, null);
	}

	protected IndependentObjectSet fetchIndependentObjectSetValue(
			Object value, PropertyFilter pf, Integer pageSize)
	{
		CachedClassDescriptionSet set = getSet();
		if (set != null)
		{
			return new CachedClassDescriptionSet(set);
		}
		if (value instanceof UnevaluatedPropertyValue)
		{
			value = util.fetchClassDescriptions(connection,
					(UnevaluatedPropertyValue) value);
		}
		// A null result is returned without being stored, so the next call tries the fetch again.
		if (value == null)
		{
			return null;
		}
		set = new CachedClassDescriptionSet(cd.getCache(), cd
				.getInstantiatingScope(), util.getClassIdents((SubSetImpl) value));
		// The stored instance is separate from the one returned, so the kept set and the caller's
		// set are never the same object.
		setSet(new CachedClassDescriptionSet(set));
		return set;
	}

	private synchronized CachedClassDescriptionSet getSet()
	{
		return set;
	}

	private synchronized void setSet(CachedClassDescriptionSet set)
	{
		this.set = set;
	}

	/**
	 * Serialization writes a plain PropertyEngineObjectSetImpl, so the reference to the class
	 * description is not part of the stream.
	 */
	private Object writeReplace() throws ObjectStreamException
	{
		return new PropertyEngineObjectSetImpl(this);
	}
}
