/*
 * Holds a dependent-object list property of a cached class description and resolves it on first
 * read. The first fetchDependentObjectListValue call asks the session for the property, with a
 * dependents-level filter and an unbounded page size. It wraps the list through the class
 * description and stores it, and later calls reuse that list. Unless the property is settable, the
 * list is then marked read-only once and the change in access is propagated.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;

import java.io.ObjectStreamException;

class CachedPropertyEngineObjectList extends PropertyEngineObjectListImpl
		implements CachedObject
{
	private final CachedClassDescription cd;

	private final static PropertyFilter FILTER = new PropertyFilter();
	static
	{
		FILTER.setLevelDependents(true);
	}
	/**
	 * Integer.MAX_VALUE as the page size puts no practical limit on how many elements are
	 * requested per page.
	 */
	private final static Integer PAGE_SIZE = new Integer(Integer.MAX_VALUE);

	CachedPropertyEngineObjectList(CachedClassDescription cd,
			PropertyEngineObjectListImpl property)
	{
		super(property);
		this.cd = cd;
	}

	public Object getObjectValue()
	{
		return fetchDependentObjectListValue(null);
	}

	/**
	 * The argument is ignored; the value always comes from the stored instance value.
	 */
	protected Object getObjectValue(Object value)
	{
		return fetchDependentObjectListValue(null);
	}

	/**
	 * These accessors are synchronized because the first resolution replaces the shared value
	 * field.
	 */
	public synchronized Object getInstanceValue()
	{
		return value;
	}

	public synchronized void setInstanceValue(Object value)
	{
		this.value = value;
	}

	public DependentObjectList fetchDependentObjectListValue(PropertyFilter pf)
	{
		Object value = getInstanceValue();
		// A null value or an already resolved list is kept as it is; any other value is cast to
		// UnevaluatedPropertyValue.
		if (value == null || value instanceof DependentObjectList)
		{
			// no-op
		}
		else
		{
			PropertyImpl property = getSession().getProperty(
					(ConnectionImpl) connection,
					(UnevaluatedPropertyValue) value, null, FILTER, PAGE_SIZE);
			value = property.getInstanceValue();
			cd.wrapProperties((ListImpl) value);
			setInstanceValue(value);
		}
		if (value == null || !(value instanceof ListImpl) || isSettable())
		{
			// no-op
		}
		else
		{
			ListImpl list = (ListImpl) value;
			// Only a caller that finds the list still writable flips it and propagates, so a list
			// is marked and propagated at most once.
			if (!list.isReadOnly())
			{
				list.setReadOnly(true);

				propagatePropertyAccess();
			}
		}
		return (DependentObjectList) value;
	}

	/**
	 * Serialization writes a plain PropertyEngineObjectListImpl in place of this cache-bound
	 * wrapper.
	 */
	private Object writeReplace() throws ObjectStreamException
	{
		return new PropertyEngineObjectListImpl(this);
	}
}
