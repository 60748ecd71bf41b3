/*
 * Integer-typed ListImpl that Lists.createList picks for Integer.class; the constructor hands
 * Integer.class and the list to ListImpl.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.apiimpl.core.ListImpl;

import java.io.ObjectStreamField;
import java.util.List;

public class Integer32ListImpl extends ListImpl implements com.fentanix.api.collection.Integer32List
{
	private static final long serialVersionUID = 5284311716926150357L;

	/**
	 * Empty, so this subclass adds no serialized fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	{
	};

	public Integer32ListImpl(List list)
	{
        super(Integer.class, list);
	}
}
