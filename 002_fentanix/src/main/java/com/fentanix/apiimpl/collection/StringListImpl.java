/*
 * String-typed ListImpl that Lists.createList picks for String.class; the constructor hands
 * String.class and the list to ListImpl.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.apiimpl.core.ListImpl;

import java.io.ObjectStreamField;
import java.util.List;

public class StringListImpl extends ListImpl implements com.fentanix.api.collection.StringList
{
	private static final long serialVersionUID = -1378840615508744823L;

	/**
	 * Empty, so this subclass adds no serialized fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	{
	};

	public StringListImpl(List list)
	{
        super(String.class, list);
	}
}
