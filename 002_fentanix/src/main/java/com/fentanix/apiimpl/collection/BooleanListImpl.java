/*
 * Boolean-typed ListImpl that Lists.createList picks for Boolean.class; the constructor hands
 * Boolean.class and the list to ListImpl.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.apiimpl.core.ListImpl;

import java.io.ObjectStreamField;
import java.util.List;

public class BooleanListImpl extends ListImpl implements com.fentanix.api.collection.BooleanList
{
	private static final long serialVersionUID = 3410289640227614513L;

	/**
	 * Empty, so this subclass adds no serialized fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	{
	};

	public BooleanListImpl(List list)
	{
        super(Boolean.class, list);
	}
}
