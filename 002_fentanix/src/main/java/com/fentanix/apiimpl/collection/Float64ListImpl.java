/*
 * Double-typed ListImpl that Lists.createList picks for Double.class; the constructor hands
 * Double.class and the list to ListImpl.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.apiimpl.core.ListImpl;

import java.io.ObjectStreamField;
import java.util.List;

public class Float64ListImpl extends ListImpl implements com.fentanix.api.collection.Float64List
{
	private static final long serialVersionUID = -2417036458116932675L;

	/**
	 * Empty, so this subclass adds no serialized fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	{
	};

	public Float64ListImpl(List list)
	{
        super(Double.class, list);
	}
}
