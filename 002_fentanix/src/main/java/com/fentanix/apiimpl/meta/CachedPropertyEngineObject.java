/*
 * Wraps a single-object property so that it keeps a reference to the CachedClassDescription that
 * owns it. Both value readers pass the stored value into the inherited overloads of
 * PropertyEngineObjectImpl. When serialized, the object is replaced by a plain
 * PropertyEngineObjectImpl.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;

import java.io.ObjectStreamException;

class CachedPropertyEngineObject extends PropertyEngineObjectImpl implements
		CachedObject
{
	/**
	 * The owning class description, set once in the constructor.
	 */
	protected final CachedClassDescription cd;

	CachedPropertyEngineObject(CachedClassDescription cd,
			PropertyEngineObjectImpl property)
	{
		super(property);
		this.cd = cd;
	}

	public Object getObjectValue()
	{
		return getObjectValue(value);
	}

	public IndependentObject fetchIndependentObject(PropertyFilter pf)
	{
		return fetchIndependentObject(value, pf);
	}

	private Object writeReplace() throws ObjectStreamException
	{
		return new PropertyEngineObjectImpl(this);
	}
}
